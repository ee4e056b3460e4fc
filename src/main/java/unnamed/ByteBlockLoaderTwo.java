package unnamed;

final class ByteBlockLoaderTwo extends ArrayByteSource {

  ByteBlockLoaderTwo(byte[] code) {
    super(code);
  }

  @Override
  protected final byte[] loadBytes() {
    return BlockDecoder.decode("");
  }
}
