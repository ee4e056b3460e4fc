package unnamed;

final class ChunkHolderTwo {

  static final BlockDecoder[] chunks = {
      new ByteBlockLoaderTwo(BlockDecoder.decode("")),
      new SaltPayload(BlockDecoder.decode(""))
  };
}
