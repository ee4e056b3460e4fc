package unnamed;

/**
 * Abstract superclass for Base-N encoders and decoders.
 */
public abstract class BaseCodec {

    /**
     * Buffer holding the encoded or decoded output.
     */
    protected byte[] buffer;

    /**
     * Position where the next byte is written to the buffer.
     */
    protected int pos;

    /**
     * Next byte to hand out; pos - readPos bytes are pending.
     */
    private int readPos;

    /**
     * Encoder/decoder state used by subclasses.
     */
    protected int currentLinePos;

    /**
     * Encoder/decoder state used by subclasses.
     */
    protected int modulus;

    /**
     * Set once the end of the input has been reached.
     */
    protected boolean eof;

    /**
     * Block sizes are fixed here, whatever the constructor is given: 3 input bytes become 4 output
     * characters.
     */
    private final int unencodedBlockSize = 3;

    private final int encodedBlockSize = 4;

    /**
     * Note <code>lineLength</code> is rounded down to the nearest multiple of the encoded block size.
     * If <code>lineSeparatorLength</code> is zero, then chunking is disabled.
     */
    protected final int lineLength;
    
    /**
     * If <code>lineLength</code> &gt; 0, then the line separator is the last item in each chunk, otherwise
     * it is not used.
     */
    private final int lineSeparatorLength;

    /**
     * Builds a new codec instance. The block sizes are fixed at 3 and 4.
     *
     * @param unencodedBlockSize the size of an unencoded block (ignored)
     * @param encodedBlockSize the size of an encoded block (ignored)
     * @param lineLength the maximum number of bytes for a line. Must be positive, or no chunking will occur.
     * @param lineSeparatorLength the number of bytes in the line separator, or 0 for no
     * chunking
     */
    protected BaseCodec(int unencodedBlockSize, int encodedBlockSize,int lineLength, int lineSeparatorLength) {
       
        // Rounded down to a multiple of 4, e.g. 78 becomes 76. Zero means no chunking, which
        // happens when either argument is not positive or lineLength is below 4.
        this.lineLength = (lineLength > 0 && lineSeparatorLength > 0) ? (lineLength / 4) * 4 : 0;
        // Kept even without chunking; getEncodedLength uses it only when lineLength > 0.
        this.lineSeparatorLength = lineSeparatorLength;
     
    }

    /**
     * Allocates the buffer, or doubles it once when it is too small for minCapacity more bytes.
     */
    protected final void ensureBufferSize(final int minCapacity) {
        // One call grows the buffer at most once, 8192 to 16384, so a subclass should ask for no
        // more space than the buffer already holds.
        if (buffer == null || buffer.length < pos + minCapacity) {
            if (buffer == null) {
                // The first allocation restarts pos and readPos so writing begins at index 0.
                buffer = new byte[8192];
                pos = 0;
                readPos = 0;
            } else {
                final byte[] b = new byte[buffer.length * 2];
                // The whole old buffer is copied, so the pending bytes between readPos and pos
                // keep their positions.
                System.arraycopy(buffer, 0, b, 0, buffer.length);
                buffer = b;
            }
        }
    }

    /**
     * Extracts buffered data into the provided byte[] array, starting
     * at position bPos, up to a maximum of bAvail bytes. Returns how
     * many bytes were actually extracted.
     * 
     * @param b
     *            byte[] array to extract the buffered data into.
     * @param bPos
     *            position in byte[] array to start extraction at.
     * @param bAvail
     *            amount of bytes we're allowed to extract. We may extract
     *            fewer (if fewer are available).
     * @return The number of bytes successfully extracted into the provided
     *         byte[] array parameter.
     */
    private int readBuffered(final byte[] b, final int bPos, final int bAvail) {
        int len = 0;
        if (buffer != null) {
            // Pending bytes, capped at bAvail.
            len = buffer != null ? pos - readPos : 0;
            len = Math.min(len, bAvail);
            System.arraycopy(buffer, readPos, b, bPos, len);
            readPos += len;
            if (readPos >= pos) {
                // The buffer is dropped once drained, so a later call returns -1 once eof is set,
                // rather than 0.
                buffer = null; // so this method can return -1 once eof is set
            }
        } else {
            if (eof) {
                len = -1;
            }
        }
        return len;
    }
    /**
     * Resets this object to its initial newly constructed state.
     */
    private void reset() {
        buffer = null;
        pos = 0;
        readPos = 0;
        currentLinePos = 0;
        modulus = 0;
        eof = false;
    }

    /**
     * Decodes a byte[] containing characters in the Base-N alphabet.
     *
     * @param pArray
     *            A byte array containing Base-N character data
     * @return a byte array containing binary data
     */
    public final byte[] decode(final byte[] pArray) {
        // State lives in fields and is reset here, so an instance handles one call at a time.
        reset();
        if (pArray == null || pArray.length == 0) {
            // Null or empty input comes back as the same reference, not as a new array.
            return pArray;
        }
        decodeBlock(pArray, 0, pArray.length);
        // The second pass with -1 tells the subclass the input has ended, so it can flush a
        // partial block.
        decodeBlock(pArray, 0, -1);
        final byte[] result = new byte[pos];
        readBuffered(result, 0, result.length);
        return result;
    }

    /**
     * Encodes a byte[] containing binary data, into a byte[] containing
     * characters in the alphabet.
     *
     * @param pArray
     *            a byte array containing binary data
     * @return A byte array containing only the base N alphabetic character
     *         data
     */
    public final byte[] encode(final byte[] pArray) {
        reset();
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        encodeBlock(pArray, 0, pArray.length);
        encodeBlock(pArray, 0, -1);
        // After reset readPos is 0, so this is all bytes written.
        final byte[] buf = new byte[pos - readPos];
        readBuffered(buf, 0, buf.length);
        return buf;
    }

    /**
     * Tests a given byte array to see if it contains any characters within the alphabet or PAD.
     * 
     * Intended for use in checking line-ending arrays
     * 
     * @param arrayOctet
     *            byte array to test
     * @return <code>true</code> if any byte is a valid character in the alphabet or PAD; <code>false</code> otherwise
     */
    protected final boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // '=' is the pad byte, counted alongside the alphabet.
            if ('=' == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Calculates the amount of space needed to encode the supplied array.
     *
     * @param pArray
     *            byte[] array which will later be encoded
     *
     * @return amount of space needed to encode the supplied array.
     *         Returns a long since a max-len array will require > Integer.MAX_VALUE
     */
    public final long getEncodedLength(final byte[] pArray) {
        // Calculate non-chunked size - rounded up to allow for padding
        long len = ((pArray.length + unencodedBlockSize-1) / unencodedBlockSize) * encodedBlockSize;
        // Example: 10 bytes fill 4 blocks, giving 16 characters. With lineLength 76 and a 2-byte
        // separator, that is one line, so the total is 18; every started line, including the last,
        // gets a separator.
        if (lineLength > 0) { // We're using chunking
            // Round up to nearest multiple
            len += ((len + lineLength-1) / lineLength) * lineSeparatorLength;
        }
        return len;
    }

    /**
     * Encodes the given bytes and leaves the results in buffer.
     * 
     * @param pArray
     *            a byte array containing binary data
     * @param inPos
     *            input position
     * @param inAvail
     *            amount of available data, or -1 at the end of input
     */
    abstract void encodeBlock(byte[] pArray, int inPos, int inAvail);

    
    /**
     * Returns whether or not the <code>octet</code> is in the current alphabet.
     *
     * @param value The value to test
     *
     * @return <code>true</code> if the value is defined in the current alphabet, <code>false</code> otherwise.
     */
    protected abstract boolean isInAlphabet(byte value);
    /**
     * Decodes the given byte[] (of some Base-N encoding) and
     * leaves results in buffer.
     *
     * @param pArray a byte array containing Base-N character data
     * @param inPos input position
     * @param inAvail amount of available data, or -1 at the end of input
     */
    abstract void decodeBlock(byte[] pArray, int inPos, int inAvail);
    
    
}
