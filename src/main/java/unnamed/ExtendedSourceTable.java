package unnamed;

final class ExtendedSourceTable
{
    static final ClientSpec[] sources =
        {
        new ExtendedByteSourceA (ClientSpec.bytesOf ("")),
        new ExtendedByteSourceB (ClientSpec.bytesOf (""))
        };
}
