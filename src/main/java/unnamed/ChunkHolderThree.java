package unnamed;

final class ChunkHolderThree {

  static final BlockDecoder[] chunks = {
      new TertiaryChunk(BlockDecoder.decode("")),
      new QuaternaryChunk(BlockDecoder.decode(""))
  };
}
