package unnamed;

final class FirstByteSource extends ByteSource
{
    FirstByteSource (byte[] data)
    {
        super (data);
    }

    @Override
    protected final byte[] getPayload ()
    {
        return ClientSpec.bytesOf ("");
    }
}
