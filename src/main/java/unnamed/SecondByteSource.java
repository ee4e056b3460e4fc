package unnamed;

final class SecondByteSource extends ByteSource
{
    SecondByteSource (byte[] data)
    {
        super (data);
    }

    @Override
    protected final byte[] getPayload ()
    {
        return ClientSpec.bytesOf ("");
    }
}
