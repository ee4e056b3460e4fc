/*
 * Holds two BlockDecoder-based spec objects, built once when the class initializes.
 */
package unnamed;

final class ClientSpecTable {
	static final BlockDecoder[] specs = { new FirstSpec(BlockDecoder.decode("")), new SecondSpec(BlockDecoder.decode("")) };
}
