package unnamed;

final class ServerSpecTable {
	static final BlockDecoder[] specs = { new ThirdSpec(BlockDecoder.decode("")), new FourthSpec(BlockDecoder.decode("")) };
}
