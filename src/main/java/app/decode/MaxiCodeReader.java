/*
 * Decodes a MaxiCode from an image that holds only the code, unrotated, on a white border. decode
 * samples the image into a 30 by 33 module grid with extractPureBits, gathers the 6-bit codewords
 * through the d_2.e bit-number table, and runs error correction on the codeword array in place. It
 * then picks the message layout from the mode in the low nibble of the first codeword. The result
 * carries no points and stores the mode as its error-correction level. The reader keeps no
 * per-image state, so reset has nothing to clear.
 */
package app.decode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import bc.d_2;
import util.DisplayUtils;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * Shared empty point array, since a pure image gives no finder locations to report.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * Module grid size in columns and rows; both the sampler and the codeword loop iterate over
     * exactly these bounds.
     */
    private static final int MATRIX_WIDTH = 30;
    private static final int MATRIX_HEIGHT = 33;

    public final Decoder decoder;

    public MaxiCodeReader() {
        decoder = new Decoder();
    }

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @throws NotFoundException     if a MaxiCode cannot be found
     * @throws FormatException       if a MaxiCode cannot be decoded
     * @throws ChecksumException     if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // With null hints the check in the other overload fails, so this path ends in
        // NotFoundException.
        return decode(image, null);
    }

    /**
     * Only pure barcode images are supported: without the PURE_BARCODE hint nothing is found.
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException,
            FormatException {
        // Only the presence of the key counts; its value is not read.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.c;
        }
        // (30 + 31) / 32 = 1, so each grid row fits in one int and row y is bits[y].
        int rowSize = (MATRIX_WIDTH + 31) / 32;
        int[] bits = extractPureBits(image.getBlackMatrix());

        // Read the codewords off the sampled modules
        byte[] codewords = new byte[144];
        for (int y = 0; y < MATRIX_HEIGHT; y++) {
            int[] bitnrRow = d_2.e[y];
            for (int x = 0; x < MATRIX_WIDTH; x++) {
                // Negative table entries mark modules that carry no codeword bit and are skipped.
                int bit = bitnrRow[x];
                if (bit >= 0 && ((bits[x / 32 + y * rowSize] >>> (x & 0x1f)) & 1) != 0) {
                    // Bit number n lands in codeword n / 6 at position 5 - n % 6, most significant
                    // first; for n = 13 that is codewords[2] |= 0x10.
                    codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
                }
            }
        }

        // The first 20 codewords are corrected before the mode is read, because the mode nibble
        // sits in codeword 0.
        decoder.correctErrors(codewords, 0, 10, 10, 0);
        int mode = codewords[0] & 0x0F;
        int length;
        // Modes 2, 3 and 4 share one layout and mode 5 uses another; any other value is rejected
        // before more work is done.
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode != 5) {
                throw FormatException.getFormatInstance();
            }
            // The two calls differ only in their last argument; 68 plus 56 covers the remaining
            // 124 of the 144 codewords from index 20.
            decoder.correctErrors(codewords, 20, 68, 56, 1);
            decoder.correctErrors(codewords, 20, 68, 56, 2);
            length = 78;
        } else {
            // 84 plus 40 also totals 124, so this layout has 16 more data codewords than mode 5.
            decoder.correctErrors(codewords, 20, 84, 40, 1);
            decoder.correctErrors(codewords, 20, 84, 40, 2);
            length = 94;
        }
        // rawBytes joins the first 10 codewords with the data after index 20 and skips codewords
        // 10 to 19: 10 + 68 = 78 for mode 5 and 10 + 84 = 94 otherwise.
        byte[] rawBytes = new byte[length];
        System.arraycopy(codewords, 0, rawBytes, 0, 10);
        System.arraycopy(codewords, 20, rawBytes, 10, length - 10);

        StringBuilder message = new StringBuilder(144);
        // Modes 4 and 5 read the message straight from rawBytes; in each case the third argument
        // is one less than the array length.
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    message.append(DisplayUtils.getMessage(1, rawBytes, 77));
                }
            } else {
                message.append(DisplayUtils.getMessage(1, rawBytes, 93));
            }
        } else {
            // Modes 2 and 3 build a header from a code and two numbers, then insert it into the
            // text read from codeword 10 onward.
            String code;
            if (mode == 2) {
                int codeValue = DisplayUtils.getInt(rawBytes,
                        new byte[]{});
                // Mode 2 formats the numeric code with a zero-padded pattern whose digit count is
                // itself read from rawBytes; a count of 5 gives the pattern 00000.
                code = new DecimalFormat("0000000000".substring(0, DisplayUtils.getInt(rawBytes, new byte[]{})))
                        .format(codeValue);
            } else {
                // The mode 3 code is six characters, each looked up by index in the first
                // character set.
                char[] chars = new char[6];
                String[] sets = DisplayUtils.charSets;
                chars[0] = sets[0].charAt(DisplayUtils.getInt(rawBytes, new byte[]{}));
                chars[1] = sets[0].charAt(DisplayUtils.getInt(rawBytes, new byte[]{}));
                chars[2] = sets[0].charAt(DisplayUtils.getInt(rawBytes, new byte[]{}));
                chars[3] = sets[0].charAt(DisplayUtils.getInt(rawBytes, new byte[]{}));
                chars[4] = sets[0].charAt(DisplayUtils.getInt(rawBytes, new byte[]{}));
                chars[5] = sets[0].charAt(DisplayUtils.getInt(rawBytes, new byte[]{}));
                code = String.valueOf(chars);
            }
            NumberFormat format = new DecimalFormat("");
            String firstNumber = format.format(DisplayUtils.getInt(rawBytes, new byte[]{}));
            String secondNumber = format.format(DisplayUtils.getInt(rawBytes, new byte[]{}));
            message.append(DisplayUtils.getMessage(10, rawBytes, 84));
            String header;
            int insertAt = 0;
            if (message.toString().startsWith("")) {
                header = code + "" + firstNumber + "" + secondNumber + "";
                insertAt = 9;
            } else {
                header = code + "" + firstNumber + "" + secondNumber + "";
            }
            message.insert(insertAt, header);
        }

        Result decoderResult;
        String text = message.toString();

        // The mode number is reported as the error-correction level metadata.
        String ecLevel = String.valueOf(mode);
        decoderResult = new Result(text, rawBytes, NO_POINTS, BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            decoderResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return decoderResult;


    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Samples a code from a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it. The sampled modules are returned packed 32 to an int, row by row.
     */
    private static int[] extractPureBits(BitMatrix image) throws NotFoundException {
        // Find the rectangle enclosing all black pixels
        int minX = image.width;
        // The box starts inverted so that any black pixel shrinks it; if none is found, max stays
        // below min.
        int minY = image.height;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < image.height; y++) {
            // Scans the packed words of each row, 32 pixels per word, instead of testing single
            // pixels.
            for (int x32 = 0; x32 < image.rowSize; x32++) {
                int theBits = image.bits[y * image.rowSize + x32];
                if (theBits != 0) {
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    int x = x32 << 5;
                    // A word starting at or after the current minX cannot lower it, so its bits
                    // are searched only otherwise.
                    if (x < minX) {
                        int bit;
                        // Counts up to the lowest set bit: shifting left by 31 - bit keeps only
                        // bits 0 to bit, which stays zero until bit reaches it. A word 0b1000 at x
                        // = 64 gives 3, so minX becomes 67.
                        for (bit = 0; theBits << 31 - bit == 0; bit++) {}
                        if (bit + x < minX) {
                            minX = bit + x;
                        }
                    }
                    if (x + 31 > maxX) {
                        int bit;
                        // Counts down from 31 to the highest set bit in the same way.
                        for (bit = 31; theBits >>> bit == 0; bit--) {}
                        if (x + bit > maxX) {
                            maxX = x + bit;
                        }
                    }
                }
            }
        }
        int[] enclosingRectangle;
        if (maxX >= minX && maxY >= minY) {
            enclosingRectangle = new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
        } else {
            enclosingRectangle = null;
        }
        // An all-white image has no box and so no code.
        if (enclosingRectangle == null) {
            throw NotFoundException.c;
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Now just read off the bits
        int rowSize = (MATRIX_WIDTH + 31) / 32;
        int[] bits = new int[rowSize * MATRIX_HEIGHT];
        for (int y = 0; y < MATRIX_HEIGHT; y++) {
            // Samples the centre of each row band: with height 330, row 1 is read at top + (330 +
            // 165) / 33 = top + 15.
            int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
            for (int x = 0; x < MATRIX_WIDTH; x++) {
                // Odd rows shift by half a module to follow the staggered rows of the MaxiCode
                // hexagon grid; with width 300, column 0 samples left + 5 on even rows and left +
                // 10 on odd rows.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
                if (image.get(ix, iy)) {
                    // Uses the same packing that decode reads back: bit x of word y, since rowSize
                    // is 1.
                    bits[x / 32 + y * rowSize] |= 1 << (x & 0x1f);
                }
            }
        }
        return bits;
    }

}
