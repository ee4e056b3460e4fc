package unnamed;

final class ChunkHolderOne {

  static final BlockDecoder[] chunks = {
      new PrimaryChunk(BlockDecoder.decode(""))
  };
}
