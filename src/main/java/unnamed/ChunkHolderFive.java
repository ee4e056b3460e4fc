package unnamed;

final class ChunkHolderFive {

  static final BlockDecoder[] chunks = {
      new ChunkAlpha(BlockDecoder.decode("")),
      new ChunkBeta(BlockDecoder.decode(""))
  };
}
