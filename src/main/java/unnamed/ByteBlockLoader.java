package unnamed;

final class ByteBlockLoader extends ArrayByteSource {

  ByteBlockLoader(byte[] code) {
    super(code);
  }

  @Override
  protected final byte[] loadBytes() {
    return BlockDecoder.decode("");
  }
}
