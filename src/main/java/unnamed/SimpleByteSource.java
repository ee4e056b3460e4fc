package unnamed;

final class SimpleByteSource extends ByteSource
{
    SimpleByteSource (byte[] data)
    {
        super (data);
    }

    @Override
    protected final byte[] getPayload ()
    {
        return ClientSpec.bytesOf ("");
    }
}
