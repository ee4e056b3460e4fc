package unnamed;

final class BasicSourceTable
{
    static final ClientSpec[] sources =
        {
        new FirstByteSource (ClientSpec.bytesOf ("")),
        new SecondByteSource (ClientSpec.bytesOf (""))
        };
}
