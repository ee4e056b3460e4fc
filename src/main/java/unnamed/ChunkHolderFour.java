package unnamed;

final class ChunkHolderFour {

  static final BlockDecoder[] chunks = {
      new QuinaryChunk(BlockDecoder.decode("")),
      new SenaryChunk(BlockDecoder.decode(""))
  };
}
