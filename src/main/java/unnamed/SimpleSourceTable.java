package unnamed;

final class SimpleSourceTable
{
    static final ClientSpec[] sources =
        {
        new TableByteSource (ClientSpec.bytesOf ("")),
        };
}
