/*
 * Holds two BlockDecoder-based spec objects, built once when the class initializes.
 */
package unnamed;

final class ApiSpecTable {
	static final BlockDecoder[] specs = { new FifthSpec(BlockDecoder.decode("")), new SixthSpec(BlockDecoder.decode("")) };
}
