/*
 * Decodes a Data Matrix symbol from a binary image and returns a result tagged DATA_MATRIX. When
 * the PURE_BARCODE hint is present, the symbol is assumed to fill the image: module size is
 * measured from the top-left corner and one pixel is sampled at the centre of each module into a
 * new bit matrix. Otherwise Detector locates the symbol and also supplies the points reported with
 * the result. Both paths feed the same decoder, and byte segments and error-correction level are
 * attached as metadata when the decoder returns them.
 */
package barcode;

import c8.d_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

import w7.b_2;
import w7.g_2;
import w7.h_2;
import w7.i_2;

public final class DataMatrixReader implements g_2 {
    /**
     * One decoder instance is created per reader and reused on every call.
     */
    public final com.google.zxing.datamatrix.decoder.a_2 decoder = new com.google.zxing.datamatrix.decoder.a_2();

    /**
     * Shared empty array returned as the points of a pure-barcode decode, since that path locates
     * no points.
     */
    public static final i_2[] EMPTY_POINTS = new i_2[0];


    @Override
    public final h_2 a(b_2 image)
            throws NotFoundException, ChecksumException, FormatException {

        // No hints are passed, so this entry point always takes the Detector path.
        return b(image, null);
    }

    @Override
    public final h_2 b(b_2 image,
                                  Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        d_2 decoderResult2;
        i_2[] points;
        // Only the key's presence is tested, so PURE_BARCODE mapped to any value, even false,
        // selects the sampling path.
        if ( hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Sample one bit per module from the pure barcode image
            c8.b_2 bits = image.a();
            int[] topLeft = bits.f();
            int[] bottomRight = bits.d();
            // Without both corner points there is no region to sample, so the image is reported as
            // not found.
            if (topLeft == null || bottomRight == null) {
                throw NotFoundException.c;
            }
            int x = topLeft[0];
            int y = topLeft[1];
            // Walks right along the top row while pixels are set; the length of that run is taken
            // as the module size. For example, starting at x=10 and stopping at x=14 gives 4.
            while (x < bits.a && bits.c(x, y)) {
                x++;
            }
            // A run that reaches the right edge has no end to measure, so decoding stops.
            if (x == bits.a) {
                throw NotFoundException.c;
            }
            int moduleSize = x - topLeft[0];
            if (moduleSize == 0) {
                throw NotFoundException.c;
            }
            // Corner coordinates are inclusive, hence the +1; corners at x 10 and 49 give width
            // 40, which divided by module size 4 yields 10 columns.
            int width = bottomRight[0] - topLeft[0] + 1;
            int height = bottomRight[1] - topLeft[1] + 1;
            x = width / moduleSize;
            y = height / moduleSize;
            if (x <= 0 || y <= 0) {
                throw NotFoundException.c;
            }
            c8.b_2 bitMatrix = new c8.b_2(x, y);
            // Half a module is added so each sample falls mid-module. With module size 4 the
            // offset is 2, and column j is read at left + 4j.
            int nudge = moduleSize / 2;
            int top = topLeft[1] + nudge;
            int left = topLeft[0] + nudge;

            for (int i = 0; i < y; i++) {
                int iOffset = top + i * moduleSize;

                for (int j = 0; j < x; j++) {
                    if (bits.c(left + j * moduleSize, iOffset)) {
                        // Sets the bit at column j and row i; any module not set here is left
                        // clear.
                        bitMatrix.g(j, i);
                    }
                }
            }
            decoderResult2 = decoder.a(bitMatrix);
            points = EMPTY_POINTS;
        } else  {
            c8.b_2 bits = image.a();
            fc.g_2 detectorResult = new Detector(bits).a();
            decoderResult2 = decoder.a((c8.b_2) detectorResult.a);
            // On this path the points come from the detector, unlike the empty array used for pure
            // barcodes.
            points = (i_2[]) detectorResult.b;
        }

        h_2 result =
                new h_2(decoderResult2.b, decoderResult2.a, points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult2.c;
        // Metadata entries are added only when the decoder produced them; absent values leave the
        // result without those keys.
        if (byteSegments != null) {
            result.b(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult2.d;
        if (ecLevel != null) {
            result.b(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * The reader keeps no per-image state between calls, so reset has nothing to clear.
     */
    @Override
    public final void reset() {
        // do nothing
    }

}
