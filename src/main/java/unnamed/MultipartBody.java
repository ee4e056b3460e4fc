/*
 * Serializes form parts into multipart bytes. Each part gets a '--boundary' line, the headers
 * chosen by the mode, a blank line, the body and a CRLF; the stream ends with '--boundary--'. The
 * content length comes from the same writer run without part bodies, plus each body's declared
 * length. Boundary and header text go through the instance charset or ASCII, and IOExceptions from
 * writes are rethrown unchecked.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Multipart form body.
 * 
 */
public final class MultipartBody {

	/**
	 * Charset used for the boundary and the content headers.
	 */
	private final Charset charset;

	/** The MIME parts */
	final List<FormPart> parts;

	/**
	 * The MIME multipart mode (strict, browser compatible, etc.).
	 */
	final int mode;

	/**
	 * Boundary string that will separate multiparts.
	 */
	private final String boundary;

	private static final ByteArrayBuffer HEADER_DELIMITER = encodeString(
			Charsets.ASCII, ": ");
	private static final ByteArrayBuffer CRLF = encodeString(Charsets.ASCII,
			"\r\n");
	private static final ByteArrayBuffer BOUNDARY_PREFIX = encodeString(
			Charsets.ASCII, "--");

	private static ByteArrayBuffer encodeString(Charset charset, String str) {
		final ByteBuffer encoded = charset.encode(CharBuffer.wrap(str));
		final ByteArrayBuffer bab = new ByteArrayBuffer(encoded.remaining());
		// array() returns the whole backing array, which can be longer than the encoded output;
		// position and remaining limit the copy to the bytes the encoder produced.
		bab.append(encoded.array(), encoded.position(), encoded.remaining());
		return bab;
	}

	private static void writeBuffer(ByteArrayBuffer buffer, OutputStream out) {
		try {
			out.write(buffer.buffer(), 0, buffer.length());
		} catch (final IOException ex) {
			// This lets the checked IOException pass through a method with no throws clause;
			// callers still receive the IOException itself.
			throw sneakyThrow(ex);
		}
	}

	private static void writeString(String str, Charset charset,
			OutputStream out) {
		final ByteArrayBuffer buffer = encodeString(charset, str);
		writeBuffer(buffer, out);
	}

	private static void writeAsciiString(String str, OutputStream out) {
		final ByteArrayBuffer buffer = encodeString(Charsets.ASCII, str);
		writeBuffer(buffer, out);
	}

	private static void writeHeader(Header header, Charset charset,
			OutputStream out) {
		writeString(header.name, charset, out);
		writeBuffer(HEADER_DELIMITER, out);
		writeString(header.value, charset, out);
		writeBuffer(CRLF, out);
	}

	/**
	 * Creates an instance using the given boundary.
	 * 
	 * @param subType
	 *            The mime subtype of the entity.
	 * @param charset
	 *            The character set to use.
	 * @param boundary
	 *            The mime multipart boundary to use.
	 * @param mode
	 *            The multipart mode
	 */
	public MultipartBody(final String subType, final Charset charset,
			final String boundary, final int mode) {

		if (boundary == null) {
			throw new IllegalArgumentException(
					"Multipart boundary may not be null");
		}
		// A null charset falls back to ASCII for boundary and header text.
		this.charset = charset != null ? charset : Charsets.ASCII;

		this.boundary = boundary;
		this.parts = new ArrayList<FormPart>();
		this.mode = mode;
	}

	void writeMultipart(final int mode, final OutputStream out,
			final boolean writeContent) throws IOException {

		final ByteArrayBuffer encodedBoundary = encodeString(this.charset,
				this.boundary);
		for (final FormPart part : this.parts) {

			writeBuffer(BOUNDARY_PREFIX, out);
			writeBuffer(encodedBoundary, out);
			writeBuffer(CRLF, out);
			final HeaderList fields = part.headers;
			// mode is 1-based: 1 selects the first MultipartMode constant. Zero, or a value past
			// the number of constants, throws ArrayIndexOutOfBoundsException.
			switch (MultipartMode.values()[mode - 1]) {
			case CONTENT_HEADERS_ONLY:
				// Each part must carry a Content-Disposition header here, because writeHeader
				// reads the name of whatever this returns.
				final Header cd = part.headers.getFirstHeader(
						"Content-Disposition");
				writeHeader(cd, this.charset, out);
				if (part.body.getContentType() != null) {
					final Header ct = part.headers.getFirstHeader(
							"Content-Type");
					writeHeader(ct, this.charset, out);
				}
				break;
			case ALL_HEADERS:
				// This mode writes every header in insertion order, always as ASCII regardless of
				// the instance charset.
				for (final Header f : fields) {
					writeAsciiString(f.name, out);
					writeBuffer(HEADER_DELIMITER, out);
					writeAsciiString(f.value, out);
					writeBuffer(CRLF, out);
				}
				break;
			default:
				break;
			}
			// The empty line ends the headers; the CRLF after the body separates it from the next
			// boundary line.
			writeBuffer(CRLF, out);
			if (writeContent) {
				part.body.writeTo(out);
			}
			writeBuffer(CRLF, out);
		}
		writeBuffer(BOUNDARY_PREFIX, out);
		writeBuffer(encodedBoundary, out);
		// The trailing '--' after the last boundary marks the end of the multipart stream.
		writeBuffer(BOUNDARY_PREFIX, out);
		writeBuffer(CRLF, out);
	}

	public final long getContentLength() // 计算Content Length
	{
		long contentLen = 0;
		for (final FormPart part : this.parts) {
			// Any part with a negative, meaning unknown, length makes the total unknown, so the
			// method returns -1.
			final long len = part.body.getLength();
			if (len >= 0) {

				contentLen += len;
			} else {
				return -1;
			}
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// With writeContent false, only the framing and headers are measured. For example,
			// bodies of 10 and 20 bytes plus 150 bytes of framing give 180.
			this.writeMultipart(this.mode, out, false);
			final byte[] extra = out.toByteArray();
			return contentLen + extra.length;
		} catch (final IOException ex) {

			return -1;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		// The cast to T is erased, so the original Throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write 'throw sneakyThrow(ex)'.
		throw (T) t;
	}

}
