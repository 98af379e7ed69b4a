/*
 * Converts between byte arrays and standard Base64 text that uses the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. A static initializer fills a 64-entry encode table and a 128-entry
 * decode table before any method runs. encode walks the input three bytes at a time, writes four
 * characters for each group and pads the last group. decode first strips whitespace from a copy of
 * the text and then reverses the mapping one group at a time. Both methods return null for null
 * input, and decode also returns null for malformed text instead of throwing.
 */
package com.galbeto.youyue.base64;

public final class Base642 {
	private static final int BYTES_PER_ENCODED_BLOCK = 4;

	private static final int SCHEMA_ASCII_LIMIT = 128;

	private static final int ENCODE_TABLE_LENGTH = 64;

	/**
	 * 24对应未编码块的位大小即更改该参数即需要改相关的参数
	 */
	private static final int BITS_PER_GROUP = 24;

	/**
	 * 8对应未编码块中每段的位数即更改该参数即需改动相关的参数
	 */
	private static final int BYTE_BITS = 8;

	private static final int TWO_BYTE_BITS = 16;

	/**
	 * As an int this is 0xFFFFFF80, so ANDing it with a byte is nonzero only when the byte is
	 * negative. That picks the branch that strips the sign-extension bits left by a right shift.
	 */
	private static final int SIGN_MASK = -128;

	/**
	 * base64所使用的填充字符
	 */
	private static char PAD_CHAR='=';

	private static byte[] DECODE_TABLE = new byte[SCHEMA_ASCII_LIMIT];

	private static char[] ENCODE_TABLE = new char[ENCODE_TABLE_LENGTH];

	static {
		// Every ASCII code starts as -1 so that isBase64Char rejects anything the loops below do
		// not set.
		for (int i = 0; i < SCHEMA_ASCII_LIMIT; i++)
			DECODE_TABLE[i] = (byte)-1;
		for (int j = 'Z'; j >= 'A'; j--)
			DECODE_TABLE[j] = (byte)(j - 'A');
		for (int k = 'z'; k >= 'a'; k--)
			DECODE_TABLE[k] = (byte)(k - 'a' + 26);
		for (int l = '9'; l >= '0'; l--)
			DECODE_TABLE[l] = (byte)(l - '0' + 52);
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char)('A' + i);
		int j = 0;
		for (int i = 26; i <= 51; i++, j++)
			ENCODE_TABLE[i] = (char)('a' + j);
		j = 0;
		for (int i = 52; i <= 61; i++, j++)
			ENCODE_TABLE[i] = (char)('0' + j);
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}


	private static boolean isBase64Char(char c) {
		// The range check comes first so that chars at or above 128 never index past the decode
		// table.
		return (c < SCHEMA_ASCII_LIMIT) && (DECODE_TABLE[c] != -1);
	}

	private static boolean isPadChar(char c) {
		return c == PAD_CHAR;
	}

	public static String encode(byte[] binaryData) {
		if(binaryData==null){
			return null;
		}
		int bits = binaryData.length * BYTE_BITS;
		if (bits == 0) {
			return "";
		}
		// Example: 2 input bytes give 16 bits, so tripletCount is 0, the remainder is 16,
		// chunkCount is 1, and the output is 4 chars ending in one '='.
		int fewerThan24bits = bits % BITS_PER_GROUP;
		int tripletCount = bits / BITS_PER_GROUP;
		int chunkCount = fewerThan24bits != 0 ? tripletCount + 1 : tripletCount;
		int encodedDataLength = chunkCount * BYTES_PER_ENCODED_BLOCK;
		char[] encodedData = new char[encodedDataLength];
		int encodedIndex = 0;
		int dataIndex = 0;
		for (int i = 0; i < tripletCount; i++) {
			byte b1 = binaryData[(dataIndex++)];
			byte b2 = binaryData[(dataIndex++)];
			byte b3 = binaryData[(dataIndex++)];
			byte b2Low = (byte)(b2 & 0xf);
			byte b1Low = (byte)(b1 &0x3);
			// b1 >> 2 sign-extends a negative byte, and the XOR clears the two copied sign bits,
			// so after the cast the index is the unsigned top 6 bits; for 0x80, -32 ^ 0xC0 casts
			// to 0x20, or 32.
			byte b1High = (byte)(((b1 & SIGN_MASK) == 0) ? (b1 >> 2) : (b1 >> 2) ^ 0xC0);
			byte b2High = (byte)(((b2 & SIGN_MASK) == 0) ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
			byte b3High = (byte)(((b3 & SIGN_MASK) == 0) ? b3 >> 6 : (b3 >> 6) ^ 0xfc);
			// Example: bytes 0x4D 0x61 0x6E give indexes 19, 22, 5 and 46, which encode as "TWFu".
			encodedData[(encodedIndex++)] = ENCODE_TABLE[((b1High))];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[((b1Low<<4) | (b2High))];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[((b2Low<<2) | (b3High))];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(b3 & 0x3f)];
		}
		// A single leftover byte gives two chars, where the second holds only the byte's low 2
		// bits shifted up, followed by two pads; 0xFF gives indexes 63 and 48, so "/w==".
		if (fewerThan24bits == BYTE_BITS) {
			byte b1 = binaryData[dataIndex];
			byte b1Low = (byte)(b1 & 0x3);
			byte b1High = (byte)(((b1 & SIGN_MASK) == 0) ? (b1 >> 2) : (b1 >> 2) ^ 0xC0);
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(b1High)];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(b1Low << 4)];
			encodedData[(encodedIndex++)] = PAD_CHAR;
			encodedData[(encodedIndex++)] = PAD_CHAR;
		} else if (fewerThan24bits == TWO_BYTE_BITS) {
			byte b1 = binaryData[(dataIndex++)];
			byte b2 = binaryData[dataIndex];
			byte b2Low = (byte)(b2 & 0xf);
			byte b1Low = (byte)(b1 &0x3);
			byte b1High = (byte)(((b1 & SIGN_MASK) == 0) ? (b1 >> 2) : (b1 >> 2) ^ 0xC0);
			byte b2High = (byte)(((b2 & SIGN_MASK) == 0) ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(b1High)];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[b2High|(b1Low << 4)];
			encodedData[(encodedIndex++)] = ENCODE_TABLE[(b2Low << 2)];
			encodedData[(encodedIndex++)] = PAD_CHAR;
		}
		return new String(encodedData);
	}

	public static byte[] decode(String encoded) {
		if(encoded==null){
			return null;
		}
		// toCharArray gives a separate array, so removeWhitespace can compact it in place without
		// touching the caller's string; after that, only the first len chars are valid.
		char[] base64Data = encoded.toCharArray();
		int len = removeWhitespace(base64Data);
		// Input is accepted only when its whitespace-free length is a multiple of four; "" and
		// whitespace-only input pass this check and return an empty array.
		if (len % BYTES_PER_ENCODED_BLOCK != 0) {
			return null;
		}
		int numberQuadruple = len / BYTES_PER_ENCODED_BLOCK;
		if (numberQuadruple == 0) {
			return new byte[0];
		}
		byte[] decodedData = new byte[numberQuadruple*3];
		byte b2=0;
		int dataIndex = 0;
		int decodedIndex = 0;

		// Every group except the last must be four alphabet chars, so any '=' here makes the
		// result null.
		for (int i = 0; i < numberQuadruple - 1; i++) {
			char c1 = base64Data[(dataIndex++)];
			char c2 = base64Data[(dataIndex++)];
			char c3= base64Data[(dataIndex++)];
			char c4 = base64Data[(dataIndex++)];
			if (!isBase64Char(c1) ||
				!isBase64Char(c2) ||
				!isBase64Char(c3) ||
				!isBase64Char(c4)) {
				return null;
			}
			byte b1 = DECODE_TABLE[c1];
			b2 = DECODE_TABLE[c2];
			byte b3 = DECODE_TABLE[c3];
			byte b4 = DECODE_TABLE[c4];
			decodedData[(decodedIndex++)] = (byte)(b1 << 2 | b2 >> 4);
			// Shifts bind tighter than "&", so this is (b2 & 0xF) << 4 | ((b3 >> 2) & 0xF).
			decodedData[(decodedIndex++)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xf);
			// b3 << 6 pushes b3's upper bits above bit 7, and the byte cast drops them.
			decodedData[(decodedIndex++)] = (byte)(b3 << 6 | b4);
		}

		// decodedIndex now equals (numberQuadruple - 1) * 3, which is where the tmp arrays below
		// continue writing.
		char c1=base64Data[(dataIndex++)];
		char c2=base64Data[(dataIndex++)];

		if (isBase64Char(c1) && isBase64Char(c2)) {
				byte b1 = DECODE_TABLE[c1];
				b2 = DECODE_TABLE[c2];
				char c3 = base64Data[(dataIndex++)];
				char c4 = base64Data[(dataIndex++)];
			if (isBase64Char(c3) && isBase64Char(c4)) { // no padding
				byte b3 = DECODE_TABLE[c3];
				byte b4 = DECODE_TABLE[c4];
				decodedData[(decodedIndex++)] = (byte)(b1 << 2 | b2 >> 4);
				decodedData[(decodedIndex++)] = (byte)((b2 & 0xF) << 4 |b3 >> 2 & 0xf);
				decodedData[(decodedIndex++)] = (byte)(b4 | b3 << 6);
				return decodedData;
			} else if (isPadChar(c3) && isPadChar(c4)) { // two padding characters
				// Two pads carry one byte, and the low 4 bits of the second char are unused and
				// must be zero. Example: in "/w==", 48 & 0xF is 0, and the byte is 252 | 3 = 0xFF.
				if ((b2 & 0xF) != 0) {
					return null;
				}
				byte[] tmp = new byte[(numberQuadruple - 1)*3 + 1];
				System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1)*3);
				tmp[(decodedIndex++)] = (byte)(b1 << 2 | b2 >> 4);
				return tmp;
			} else if ((isBase64Char(c3)) && (isPadChar(c4))) { // one padding character
				byte b3 = DECODE_TABLE[c3];
				// With one pad, the low 2 bits of the third char are unused and must be zero.
				if ((b3 & 0x3) != 0) {
					return null;
				}
				byte[] tmp = new byte[(numberQuadruple - 1)*3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1)*3);
				tmp[(decodedIndex++)] = (byte)(b1 << 2 | b2 >> 4);
				tmp[(decodedIndex++)] = (byte)(b3 >> 2 & 0xf | (b2 & 0xf) << 4);
				return tmp;
			}
		}
		// This is reached when either of the first two chars of the last group is not an alphabet
		// char, or when padding takes any other form, such as '=' followed by an alphabet char.
		return null;
	}

	/**
	 * Moves every non-whitespace char to the front of data and returns how many there are; chars
	 * past that count keep stale values, and null gives 0.
	 */
	private static int removeWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}
		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i])) {
				data[(newSize++)] = data[i];
			}
		}
		return newSize;
	}

	private static boolean isWhitespace(char octect) {
		return (octect == ' ') || (octect == '\r') || (octect == '\n') || (octect == '\t');
	}
}
