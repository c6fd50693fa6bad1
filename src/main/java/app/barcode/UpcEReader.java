/*
 * Decodes a UPC-E symbol from one row and widens its digits to twelve before handing them to
 * super.h. k reads up to six digits after the start range and records in a six-bit mask which of
 * them came back with a match index of ten or more. It then looks that mask up in PARITY_PATTERNS
 * to prepend the number system and append the check digit, giving eight characters. h expects that
 * same eight-character shape, reading positions 0 to 7, and rebuilds the twelve-digit form.
 */
package app.barcode;

import c8.a_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

/**
 * Reads UPC-E barcodes.
 */
public final class UpcEReader extends o {
    /** Guard pattern searched for by {@link #j}. */
    public static final int[] UNIT_PATTERN = {1, 1, 1, 1, 1, 1};
	/** Parity patterns of the six digits, indexed by number system and check digit. */
    public static final int[][] PARITY_PATTERNS = {
        {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
        { 7, 11, 13, 14, 19, 25, 28, 21, 22, 26},
    };
    /**
     * Scratch widths reused by k; k zeroes all four at the start of each call, so widths from an
     * earlier call do not carry over.
     */
    public final int[] counters = new int[4];

    @Override
	public final BarcodeFormat o() {
		return BarcodeFormat.UPC_E;
	}

	/** Expands the UPC-E digits to the twelve UPC-A digits before checking them. */
	@Override
	public final boolean h(String code) throws FormatException {
        char[] c = new char[6];
        // Positions 1 to 6 are the six compressed digits, while positions 0 and 7 are copied
        // unchanged to the ends, so code must hold at least eight characters.
        code.getChars(1, 7, c, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(code.charAt(0));
		// The last compressed digit decides where the zeros go; every branch adds ten characters.
		// Example: "01234507" gives c = 123450, so case '0' builds 0 + 12 + 0 + 0000 + 345 + 7 =
		// "012000003457".
		switch (c[5]) {
		case '0':
		case '1':
		case '2':
			result.append(c, 0, 2);
			result.append(c[5]);
			result.append("0000");
			result.append(c, 2, 3);
			break;
		case '3':
			result.append(c, 0, 3);
			result.append("00000");
			result.append(c, 3, 2);
			break;
		case '4':
			result.append(c, 0, 4);
			result.append("00000");
			result.append(c[4]);
			break;
		// Any other value of c[5] keeps the first five digits, pads four zeros and ends with c[5].
		default:
			result.append(c, 0, 5);
			result.append("0000");
			result.append(c[5]);
			break;
		}
		result.append(code.charAt(7));
		return super.h(result.toString());
	}

    @Override
    public final int[] j(int row, a_2 row2) throws NotFoundException {
        // The arguments reach m as row2, row, the reverse of the order j receives them, with a
        // fresh array sized to UNIT_PATTERN on each call.
        return m(row2, row, true, UNIT_PATTERN, new int[UNIT_PATTERN.length]);
    }

	/**
	 * Decodes the six digits and derives the number system and check digit from their parity.
	 */
	@Override
	public final int k(a_2 row, int[] startRange, StringBuilder result) throws NotFoundException {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;

		// The digit loop stops early once rowOffset reaches this limit, so fewer than six digits
		// may be appended and the mask then lacks the low bits of the unread digits.
		int end = row.b;
		int rowOffset = startRange[1];

		int lgPatternFound = 0;

		for (int x = 0; x < 6 && rowOffset < end; x++) {
            // The returned index gives the digit as bestMatch % 10; an index of 10 or more also
            // marks that digit in the parity mask.
            int bestMatch = i(row, counters, rowOffset, g);
			result.append((char) ('0' + bestMatch % 10));
			// The sum of the four counters is taken as the width the digit used, moving rowOffset
			// to the next digit.
			for (int counter : counters) {
				rowOffset += counter;
			}
			if (bestMatch >= 10) {
				// Digit x sets bit 5 - x, so the first digit is 32 and the sixth is 1; if only
				// those two qualify, the mask is 33, which matches no entry and leads to the
				// throw.
				lgPatternFound |= 1 << (5 - x);
			}
		}

        // Row 0 is searched before row 1, with check digits in ascending order. A mask equal to
        // PARITY_PATTERNS[1][3] puts "1" in front and "3" at the end.
        for (int numSys = 0; numSys <= 1; numSys++) {
            for (int d = 0; d < 10; d++) {
                if (lgPatternFound == PARITY_PATTERNS[numSys][d]) {
                    result.insert(0, (char) ('0' + numSys));
                    result.append((char) ('0' + d));
                    return rowOffset;
                }
            }
        }
		// Thrown when no entry equals the mask; result still holds the digits appended so far.
		throw NotFoundException.c;
	}
}
