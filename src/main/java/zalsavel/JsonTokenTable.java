/*
 * Builds a table that maps text keys to integer codes, then uses it to turn the next JSON property
 * name or string value from a Gson JsonReader into one of those codes. The keys are not written
 * out as literals. buildCodeMap rebuilds each one with decodeString from three inputs: a start
 * position, a length byte and a first-byte value, all drawn from the shared encodedData array and
 * sometimes adjusted by positionMask. Both reader methods look up the same codesByName map and
 * return -1 when the text is not a key. encodedData and positionMask must hold their final
 * contents before buildCodeMap runs, because every key is derived from them.
 */
package zalsavel;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements FieldIdReader with no instance state. Every lookup goes through the static
 * codesByName table, so all instances behave the same and share one map, which is assigned during
 * class initialization because the field is static final.
 */
public final class JsonTokenTable implements FieldIdReader {
    /**
     * Maps each decoded key to its code, and it is the only structure the two reader methods
     * consult. Every code put into it is a non-negative int literal, so the -1 those methods
     * return on a miss can never clash with a real code.
     */
    private static final Map<String, Integer> codesByName;
    /**
     * Shared byte pool read by buildCodeMap and decodeString. Single bytes from it act as key
     * lengths, first-byte values and, in the last four entries, start positions. Runs of
     * consecutive bytes act as per-character deltas. Several keys start at the same or nearby
     * positions, so one changed byte can alter more than one key.
     */
    private static final byte[] encodedData;
    /**
     * Bits from this value are ORed into many start positions before decoding, and a few entries
     * also use it, narrowed to a byte, as a length or first-value argument. It is not final, so it
     * must hold its intended value before buildCodeMap runs. A later change has no effect on keys
     * that are already decoded.
     */
    private static int positionMask;

    /**
     * Decodes 667 keys, one per put, and pairs each with a fixed code. The argument order in every
     * call is start position, then length byte, then first-byte value. decodeString turns each
     * position into an encodedData index as 8191 minus the position. The arguments index
     * encodedData directly, so the array must already be non-null here, or the first put throws
     * NullPointerException before decodeString is reached.
     */
    private static Map<String, Integer> buildCodeMap() {
        // A plain HashMap, so iteration order is not insertion order. A later put with an equal
        // key replaces the earlier code, so if two calls ever decode to the same text, only the
        // later line's code stays in the map.
        AbstractMap<String, Integer> map = new HashMap<>();
        // Position 8187 gives start index 8191 - 8187 = 4, the lowest start among the unmasked
        // literal positions. The third argument is a negated byte narrowed by (byte). If the
        // stored byte were -128, negation gives 128, which the cast turns back into -128, so only
        // the low 8 bits ever matter.
        map.put(decodeString((short) 8187, (byte) encodedData[422], (byte) -encodedData[5016]), 602);
        // Position 8168 starts reading at index 23. Each key reads length - 1 consecutive bytes as
        // deltas, so a 5-byte key here would read indexes 23 to 26 and nothing beyond.
        map.put(decodeString((short) 8168, (byte) encodedData[397], (byte) encodedData[4]), 139);
        // ORing in positionMask can only add bits to the position, which lowers or keeps the start
        // index. If the mask held 1, 8154 | 1 = 8155 and reading would start at index 36 instead
        // of 37. Bits already set in the literal stay as they are.
        map.put(decodeString((short) (positionMask | 8154), (byte) encodedData[432], (byte) -encodedData[5016]), 395);
        map.put(decodeString((short) (positionMask | 8138), (byte) encodedData[1657], (byte) -encodedData[5016]), 555);
        // Here the length argument is a negated byte as well. The length becomes 44 minus that
        // narrowed value, so a narrowed value of -3 would give a 47-byte key starting at index
        // 8191 - 8137 = 54.
        map.put(decodeString((short) 8137, (byte) -encodedData[29], (byte) -encodedData[5016]), 241);
        // Uses the same length and first-value bytes, encodedData[397] and encodedData[119], as
        // the entry at literal position 7192. Both keys therefore have the same length and the
        // same first byte, and they differ only through the deltas they read.
        map.put(decodeString((short) (positionMask | 8122), (byte) encodedData[397], (byte) encodedData[119]), 84);
        map.put(decodeString((short) (positionMask | 8112), (byte) encodedData[569], (byte) encodedData[422]), 28);
        // Literal position 8098 starts at index 93. Unmasked positions give their start index
        // directly, which makes them the easiest entries to trace when a key needs checking.
        map.put(decodeString((short) 8098, (byte) encodedData[1657], (byte) encodedData[110]), 107);
        map.put(decodeString((short) (positionMask | 8089), (byte) encodedData[422], (byte) encodedData[75]), 256);
        // Both data arguments come from different bytes, the negated encodedData[2071] and
        // encodedData[422], and reading starts at index 8191 - 8074 = 117.
        map.put(decodeString((short) 8074, (byte) -encodedData[2071], (byte) encodedData[422]), 82);
        map.put(decodeString((short) 8067, (byte) -encodedData[2071], (byte) encodedData[4]), 644);
        map.put(decodeString((short) (positionMask | 8056), (byte) encodedData[409], (byte) -encodedData[5016]), 52);
        map.put(decodeString((short) (positionMask | 8050), (byte) encodedData[1657], (byte) encodedData[422]), 548);
        // Position 8049 starts at index 142, so this key's deltas come from the bytes at 142
        // onward.
        map.put(decodeString((short) 8049, (byte) encodedData[307], (byte) encodedData[16]), 186);
        map.put(decodeString((short) (positionMask | 8033), (byte) encodedData[307], (byte) encodedData[28]), 317);
        map.put(decodeString((short) 8025, (byte) encodedData[125], (byte) encodedData[81]), 2);
        map.put(decodeString((short) 8003, (byte) encodedData[125], (byte) encodedData[28]), 67);
        map.put(decodeString((short) (positionMask | 7977), (byte) -encodedData[29], (byte) encodedData[16]), 631);
        map.put(decodeString((short) 7970, (byte) encodedData[422], (byte) encodedData[125]), 33);
        map.put(decodeString((short) (positionMask | 7947), (byte) encodedData[112], (byte) encodedData[81]), 415);
        map.put(decodeString((short) (positionMask | 7914), (byte) encodedData[432], (byte) encodedData[19]), 93);
        map.put(decodeString((short) (positionMask | 7898), (byte) encodedData[487], (byte) encodedData[28]), 51);
        map.put(decodeString((short) 7888, (byte) encodedData[569], (byte) encodedData[11]), 89);
        // The first-value argument is the literal 73, so this key's first stored byte is 121 - 73
        // = 48 whatever encodedData holds. Its length still comes from encodedData[1569].
        map.put(decodeString((short) (positionMask | 7866), (byte) encodedData[1569], 73), 359);
        // Shares the position positionMask | 7866 with the line above, so both keys read the same
        // delta run from the same start. They can still differ, because their length and
        // first-value arguments come from different bytes.
        map.put(decodeString((short) (positionMask | 7866), (byte) encodedData[31], (byte) encodedData[422]), 32);
        map.put(decodeString((short) (positionMask | 7841), (byte) encodedData[44], (byte) encodedData[1657]), 308);
        // Three entries use literal position 7832, which starts at index 359. This line and the
        // next also share the length byte encodedData[1569], so they are equally long and apply
        // identical deltas. Only their first values differ, which shifts every byte of one key by
        // the same amount, modulo 256, against the other.
        map.put(decodeString((short) 7832, (byte) encodedData[1569], (byte) -encodedData[5356]), 524);
        map.put(decodeString((short) 7832, (byte) encodedData[1569], (byte) -encodedData[1745]), 109);
        // A third key starting at index 359, but its length comes from encodedData[63], so it
        // follows the same deltas for as many bytes as its own length allows.
        map.put(decodeString((short) 7832, (byte) encodedData[63], (byte) encodedData[81]), 624);
        map.put(decodeString((short) 7808, (byte) encodedData[44], (byte) encodedData[11]), 145);
        map.put(decodeString((short) 7795, (byte) encodedData[307], (byte) encodedData[4]), 291);
        map.put(decodeString((short) (positionMask | 7779), (byte) encodedData[428], (byte) encodedData[28]), 374);
        map.put(decodeString((short) (positionMask | 7771), (byte) -encodedData[2071], (byte) encodedData[422]), 132);
        map.put(decodeString((short) 7768, (byte) encodedData[420], (byte) encodedData[4]), 440);
        map.put(decodeString((short) 7753, (byte) -encodedData[29], (byte) encodedData[11]), 54);
        // encodedData[8161] here, and again in two later entries, is the highest index read for
        // any call argument. The array therefore needs at least 8162 bytes for the argument
        // lookups alone, before counting the delta runs.
        map.put(decodeString((short) (positionMask | 7738), (byte) encodedData[487], (byte) encodedData[8161]), 363);
        map.put(decodeString((short) 7728, (byte) -encodedData[2071], (byte) encodedData[214]), 1);
        map.put(decodeString((short) 7721, (byte) encodedData[409], (byte) encodedData[53]), 78);
        map.put(decodeString((short) 7715, (byte) encodedData[1657], (byte) encodedData[110]), 638);
        map.put(decodeString((short) (positionMask | 7706), (byte) encodedData[428], (byte) encodedData[110]), 475);
        map.put(decodeString((short) (positionMask | 7698), (byte) encodedData[75], (byte) encodedData[31]), 412);
        map.put(decodeString((short) (positionMask | 7675), (byte) encodedData[420], (byte) encodedData[4]), 257);
        map.put(decodeString((short) 7664, (byte) -encodedData[2071], (byte) encodedData[16]), 285);
        // Code 0 is a real result, separate from the -1 miss value, so a caller must test for -1
        // and not treat zero as "not found".
        map.put(decodeString((short) 7657, (byte) -encodedData[29], (byte) encodedData[6]), 0);
        map.put(decodeString((short) (positionMask | 7642), (byte) -encodedData[2071], (byte) encodedData[4]), 208);
        map.put(decodeString((short) (positionMask | 7635), (byte) encodedData[1657], (byte) encodedData[81]), 69);
        map.put(decodeString((short) 7634, (byte) encodedData[129], (byte) encodedData[409]), 188);
        map.put(decodeString((short) 7625, (byte) -encodedData[2071], (byte) encodedData[16]), 85);
        map.put(decodeString((short) 7618, (byte) encodedData[307], (byte) -encodedData[5016]), 492);
        // Same base number as the next line, but with the mask ORed in. The two entries start at
        // the same index, 8191 - 7602 = 589, only when the mask adds no bits to 7602.
        map.put(decodeString((short) (positionMask | 7602), (byte) encodedData[844], (byte) encodedData[214]), 560);
        map.put(decodeString((short) 7602, (byte) -encodedData[2071], (byte) encodedData[11]), 302);
        map.put(decodeString((short) 7595, (byte) encodedData[397], (byte) encodedData[11]), 146);
        map.put(decodeString((short) 7585, (byte) encodedData[112], (byte) encodedData[125]), 629);
        map.put(decodeString((short) 7552, (byte) encodedData[667], (byte) encodedData[63]), 390);
        map.put(decodeString((short) (positionMask | 7531), (byte) encodedData[569], (byte) encodedData[1657]), 344);
        // Four puts share positionMask | 7513, and three of them use the same length byte,
        // encodedData[1569]. Those three differ only in the first-value argument, so their bytes
        // are uniform shifts of one another. The fourth takes its length from encodedData[409].
        map.put(decodeString((short) (positionMask | 7513), (byte) encodedData[1569], (byte) encodedData[422]), 133);
        map.put(decodeString((short) (positionMask | 7513), (byte) encodedData[1569], (byte) encodedData[110]), 311);
        map.put(decodeString((short) (positionMask | 7513), (byte) encodedData[1569], (byte) encodedData[214]), 25);
        map.put(decodeString((short) (positionMask | 7513), (byte) encodedData[409], (byte) encodedData[422]), 640);
        // Another group of four shares positionMask | 7507. Before any mask bits, 7513 starts at
        // index 678 and 7507 at 684, so the two groups' delta runs overlap when a 7513 key is 8 or
        // more bytes long.
        map.put(decodeString((short) (positionMask | 7507), (byte) encodedData[1569], (byte) encodedData[125]), 40);
        map.put(decodeString((short) (positionMask | 7507), (byte) encodedData[1569], (byte) encodedData[75]), 656);
        map.put(decodeString((short) (positionMask | 7507), (byte) encodedData[1569], (byte) encodedData[63]), 90);
        map.put(decodeString((short) (positionMask | 7507), (byte) encodedData[110], (byte) encodedData[1657]), 12);
        // Six puts sit at literal position 7491, start index 700. The first five share the length
        // byte encodedData[1569] and vary only the first value. The sixth takes both its length
        // and its first value from other bytes.
        map.put(decodeString((short) 7491, (byte) encodedData[1569], (byte) encodedData[31]), 35);
        map.put(decodeString((short) 7491, (byte) encodedData[1569], (byte) encodedData[9]), 319);
        map.put(decodeString((short) 7491, (byte) encodedData[1569], (byte) encodedData[93]), 418);
        map.put(decodeString((short) 7491, (byte) encodedData[1569], (byte) encodedData[13]), 557);
        map.put(decodeString((short) 7491, (byte) encodedData[1569], (byte) encodedData[146]), 564);
        map.put(decodeString((short) 7491, (byte) encodedData[409], (byte) encodedData[157]), 584);
        // The mask is ORed into 7481, so the start is at most 8191 - 7481 = 710. The negated
        // encodedData[2071] sets the length, and that same negated byte appears as the length
        // argument in many other entries.
        map.put(decodeString((short) (positionMask | 7481), (byte) -encodedData[2071], (byte) encodedData[4]), 477);
        map.put(decodeString((short) (positionMask | 7474), (byte) encodedData[1657], (byte) encodedData[4]), 401);
        map.put(decodeString((short) 7473, (byte) encodedData[110], (byte) encodedData[1657]), 466);
        map.put(decodeString((short) (positionMask | 7449), (byte) encodedData[428], (byte) encodedData[214]), 378);
        map.put(decodeString((short) (positionMask | 7441), (byte) encodedData[31], (byte) encodedData[81]), 232);
        map.put(decodeString((short) (positionMask | 7416), (byte) encodedData[420], (byte) encodedData[6]), 521);
        map.put(decodeString((short) (positionMask | 7401), (byte) encodedData[112], (byte) encodedData[81]), 96);
        map.put(decodeString((short) (positionMask | 7368), (byte) encodedData[397], (byte) encodedData[409]), 63);
        map.put(decodeString((short) 7362, (byte) encodedData[1657], (byte) encodedData[11]), 262);
        map.put(decodeString((short) (positionMask | 7353), (byte) encodedData[1657], (byte) encodedData[214]), 392);
        map.put(decodeString((short) 7352, (byte) encodedData[844], (byte) encodedData[4]), 141);
        map.put(decodeString((short) (positionMask | 7344), (byte) encodedData[129], (byte) encodedData[4]), 470);
        map.put(decodeString((short) 7339, (byte) -encodedData[2071], (byte) encodedData[53]), 399);
        map.put(decodeString((short) (positionMask | 7328), (byte) encodedData[307], (byte) encodedData[81]), 389);
        map.put(decodeString((short) 7320, (byte) encodedData[129], (byte) encodedData[409]), 14);
        map.put(decodeString((short) (positionMask | 7307), (byte) -encodedData[2071], (byte) encodedData[146]), 122);
        // Reads encodedData[3458] for the first value. The position 7304 gives start index 887, so
        // this key's deltas come from the low part of the array even though its first value comes
        // from far higher up.
        map.put(decodeString((short) 7304, (byte) -encodedData[1653], (byte) encodedData[3458]), 120);
        map.put(decodeString((short) (positionMask | 7297), (byte) encodedData[428], (byte) encodedData[28]), 266);
        map.put(decodeString((short) (positionMask | 7289), (byte) encodedData[409], (byte) encodedData[4]), 636);
        map.put(decodeString((short) (positionMask | 7283), (byte) encodedData[428], (byte) encodedData[93]), 313);
        map.put(decodeString((short) (positionMask | 7275), (byte) encodedData[428], (byte) -encodedData[5016]), 318);
        map.put(decodeString((short) (positionMask | 7267), (byte) -encodedData[29], (byte) encodedData[409]), 503);
        map.put(decodeString((short) (positionMask | 7256), (byte) -encodedData[2071], (byte) encodedData[16]), 621);
        map.put(decodeString((short) (positionMask | 7249), (byte) encodedData[112], (byte) encodedData[1657]), 244);
        map.put(decodeString((short) (positionMask | 7216), (byte) encodedData[13], (byte) encodedData[81]), 242);
        // Literal position 7192 starts at index 999. This entry has the same length and
        // first-value bytes as the positionMask | 8122 entry, which starts at 69 or lower, so the
        // two keys are alike in size and first byte but take their remaining bytes from distant
        // regions.
        map.put(decodeString((short) 7192, (byte) encodedData[397], (byte) encodedData[119]), 519);
        map.put(decodeString((short) (positionMask | 7178), (byte) encodedData[44], (byte) encodedData[63]), 169);
        map.put(decodeString((short) 7169, (byte) -encodedData[29], (byte) encodedData[409]), 641);
        map.put(decodeString((short) (positionMask | 7154), (byte) encodedData[119], (byte) encodedData[81]), 70);
        map.put(decodeString((short) (positionMask | 7113), (byte) encodedData[428], (byte) encodedData[4]), 654);
        map.put(decodeString((short) (positionMask | 7105), (byte) encodedData[422], (byte) encodedData[1657]), 618);
        map.put(decodeString((short) 7090, (byte) encodedData[420], (byte) encodedData[1657]), 182);
        map.put(decodeString((short) 7075, (byte) encodedData[1657], (byte) encodedData[4]), 24);
        map.put(decodeString((short) (positionMask | 7066), (byte) encodedData[487], (byte) encodedData[75]), 649);
        map.put(decodeString((short) 7056, (byte) encodedData[844], (byte) encodedData[4]), 162);
        map.put(decodeString((short) (positionMask | 7048), (byte) encodedData[129], (byte) encodedData[93]), 115);
        map.put(decodeString((short) 7043, (byte) encodedData[13], (byte) -encodedData[5016]), 379);
        map.put(decodeString((short) (positionMask | 7011), (byte) -encodedData[29], (byte) encodedData[63]), 18);
        // Passes positionMask itself, narrowed to a signed byte, as the length argument. The
        // length is therefore 44 minus the mask's low 8 bits; a mask of 4 would give 40 bytes. The
        // mask is also ORed into the position.
        map.put(decodeString((short) (positionMask | 7000), (byte) positionMask, (byte) encodedData[81]), 366);
        map.put(decodeString((short) (positionMask | 6961), (byte) encodedData[487], (byte) encodedData[4]), 177);
        map.put(decodeString((short) (positionMask | 6947), (byte) encodedData[844], (byte) encodedData[4]), 658);
        // Shares the number 6947 with the masked entry above. Unmasked, it starts at index 1244,
        // the same start the masked one gets only when the mask adds no bits.
        map.put(decodeString((short) 6947, (byte) encodedData[129], (byte) encodedData[409]), 217);
        map.put(decodeString((short) 6938, (byte) encodedData[31], (byte) encodedData[422]), 498);
        map.put(decodeString((short) 6913, (byte) encodedData[397], (byte) -encodedData[5016]), 228);
        map.put(decodeString((short) (positionMask | 6899), (byte) encodedData[3458], (byte) encodedData[214]), 61);
        map.put(decodeString((short) (positionMask | 6897), (byte) encodedData[31], (byte) encodedData[1657]), 479);
        map.put(decodeString((short) (positionMask | 6872), (byte) encodedData[31], (byte) encodedData[125]), 364);
        map.put(decodeString((short) 6851, (byte) encodedData[844], (byte) encodedData[11]), 116);
        map.put(decodeString((short) (positionMask | 6843), (byte) -encodedData[2071], (byte) encodedData[422]), 58);
        map.put(decodeString((short) 6840, (byte) encodedData[432], (byte) encodedData[81]), 277);
        map.put(decodeString((short) 6824, (byte) -encodedData[29], (byte) encodedData[63]), 465);
        map.put(decodeString((short) (positionMask | 6809), (byte) -encodedData[2071], (byte) encodedData[125]), 382);
        map.put(decodeString((short) (positionMask | 6802), (byte) encodedData[428], (byte) encodedData[75]), 246);
        map.put(decodeString((short) (positionMask | 6794), (byte) encodedData[428], (byte) encodedData[63]), 272);
        map.put(decodeString((short) (positionMask | 6786), (byte) encodedData[487], (byte) encodedData[81]), 500);
        map.put(decodeString((short) 6776, (byte) -encodedData[1653], (byte) encodedData[81]), 243);
        map.put(decodeString((short) (positionMask | 6769), (byte) encodedData[93], (byte) encodedData[81]), 368);
        map.put(decodeString((short) 6746, (byte) encodedData[214], (byte) encodedData[4]), 342);
        map.put(decodeString((short) (positionMask | 6721), (byte) encodedData[9], (byte) encodedData[1657]), 290);
        map.put(decodeString((short) 6699, (byte) encodedData[1657], (byte) encodedData[214]), 615);
        map.put(decodeString((short) (positionMask | 6690), (byte) encodedData[31], (byte) encodedData[1657]), 482);
        // Code 666 is the largest code put into the map, and code 0 is the smallest. Every
        // successful lookup therefore returns a value from 0 to 666.
        map.put(decodeString((short) (positionMask | 6665), (byte) -encodedData[29], (byte) -encodedData[5016]), 666);
        map.put(decodeString((short) 6658, (byte) encodedData[420], (byte) encodedData[4]), 431);
        map.put(decodeString((short) 6643, (byte) -encodedData[2071], (byte) encodedData[6]), 343);
        map.put(decodeString((short) (positionMask | 6632), (byte) encodedData[409], (byte) encodedData[9]), 252);
        map.put(decodeString((short) (positionMask | 6626), (byte) encodedData[487], (byte) encodedData[4]), 506);
        map.put(decodeString((short) 6616, (byte) encodedData[44], (byte) encodedData[28]), 147);
        map.put(decodeString((short) 6603, (byte) encodedData[667], (byte) encodedData[4]), 328);
        // Position 6586 starts at index 1605. The first value comes from encodedData[1654], a byte
        // that other entries also use as their first-value argument, so a change to it moves their
        // first bytes together.
        map.put(decodeString((short) 6586, (byte) encodedData[409], (byte) encodedData[1654]), 495);
        map.put(decodeString((short) (positionMask | 6576), (byte) encodedData[409], (byte) encodedData[4]), 92);
        map.put(decodeString((short) (positionMask | 6570), (byte) encodedData[409], (byte) encodedData[422]), 634);
        map.put(decodeString((short) 6568, (byte) encodedData[422], (byte) encodedData[19]), 111);
        map.put(decodeString((short) (positionMask | 6545), (byte) -encodedData[29], (byte) encodedData[75]), 310);
        map.put(decodeString((short) 6538, (byte) encodedData[409], (byte) encodedData[4]), 438);
        map.put(decodeString((short) (positionMask | 6528), (byte) encodedData[44], (byte) encodedData[28]), 552);
        map.put(decodeString((short) (positionMask | 6515), (byte) encodedData[432], (byte) encodedData[409]), 592);
        map.put(decodeString((short) (positionMask | 6499), (byte) encodedData[409], (byte) encodedData[4]), 404);
        map.put(decodeString((short) 6497, (byte) encodedData[31], (byte) encodedData[81]), 238);
        map.put(decodeString((short) 6472, (byte) encodedData[844], (byte) encodedData[16]), 538);
        map.put(decodeString((short) (positionMask | 6464), (byte) -encodedData[2071], (byte) encodedData[6]), 268);
        map.put(decodeString((short) (positionMask | 6457), (byte) encodedData[409], (byte) encodedData[4]), 239);
        map.put(decodeString((short) (positionMask | 6451), (byte) encodedData[432], (byte) encodedData[53]), 9);
        map.put(decodeString((short) (positionMask | 6435), (byte) encodedData[307], (byte) encodedData[28]), 53);
        // Position 6427 starts at index 1764. Both its length and its first value come from the
        // byte pool rather than from a literal, as in almost every entry.
        map.put(decodeString((short) 6427, (byte) encodedData[3458], (byte) encodedData[28]), 322);
        map.put(decodeString((short) 6425, (byte) encodedData[44], (byte) -encodedData[5016]), 427);
        map.put(decodeString((short) (positionMask | 6408), (byte) encodedData[432], (byte) encodedData[1657]), 507);
        map.put(decodeString((short) (positionMask | 6392), (byte) encodedData[428], (byte) encodedData[4]), 264);
        map.put(decodeString((short) (positionMask | 6384), (byte) encodedData[428], (byte) encodedData[63]), 582);
        map.put(decodeString((short) (positionMask | 6376), (byte) encodedData[214], (byte) encodedData[6]), 294);
        map.put(decodeString((short) (positionMask | 6355), (byte) encodedData[569], (byte) encodedData[81]), 274);
        map.put(decodeString((short) (positionMask | 6337), (byte) encodedData[307], (byte) encodedData[125]), 423);
        map.put(decodeString((short) 6329, (byte) encodedData[129], (byte) encodedData[28]), 124);
        map.put(decodeString((short) 6320, (byte) encodedData[397], (byte) encodedData[110]), 48);
        map.put(decodeString((short) (positionMask | 6306), (byte) encodedData[63], (byte) encodedData[81]), 426);
        map.put(decodeString((short) (positionMask | 6282), (byte) encodedData[44], (byte) -encodedData[5016]), 436);
        map.put(decodeString((short) 6273, (byte) encodedData[487], (byte) -encodedData[5016]), 622);
        map.put(decodeString((short) 6259, (byte) encodedData[844], (byte) encodedData[8161]), 522);
        map.put(decodeString((short) (positionMask | 6251), (byte) encodedData[432], (byte) encodedData[428]), 282);
        map.put(decodeString((short) (positionMask | 6235), (byte) encodedData[93], (byte) encodedData[81]), 600);
        map.put(decodeString((short) (positionMask | 6208), (byte) encodedData[129], (byte) -encodedData[5016]), 251);
        map.put(decodeString((short) 6203, (byte) encodedData[569], (byte) encodedData[125]), 447);
        // Position 6185 starts at index 2006, and the first value is 121 minus the narrowed
        // negation of encodedData[4273]. If that narrowed value were 10, the first byte would be
        // 111.
        map.put(decodeString((short) 6185, (byte) encodedData[146], (byte) -encodedData[4273]), 350);
        map.put(decodeString((short) (positionMask | 6152), (byte) encodedData[428], (byte) encodedData[19]), 201);
        map.put(decodeString((short) (positionMask | 6144), (byte) encodedData[9], (byte) encodedData[81]), 187);
        map.put(decodeString((short) 6122, (byte) encodedData[409], (byte) encodedData[422]), 247);
        map.put(decodeString((short) (positionMask | 6112), (byte) encodedData[110], (byte) encodedData[422]), 462);
        map.put(decodeString((short) 6096, (byte) encodedData[129], (byte) encodedData[75]), 210);
        map.put(decodeString((short) (positionMask | 6083), (byte) encodedData[129], (byte) encodedData[4]), 334);
        map.put(decodeString((short) (positionMask | 6074), (byte) -encodedData[29], (byte) encodedData[317]), 36);
        map.put(decodeString((short) 6067, (byte) encodedData[1657], (byte) encodedData[422]), 355);
        map.put(decodeString((short) (positionMask | 6058), (byte) encodedData[1612], (byte) encodedData[93]), 590);
        map.put(decodeString((short) (positionMask | 6057), (byte) encodedData[667], (byte) encodedData[81]), 614);
        map.put(decodeString((short) (positionMask | 6040), (byte) encodedData[129], (byte) encodedData[4]), 87);
        map.put(decodeString((short) 6035, (byte) -encodedData[29], (byte) encodedData[11]), 150);
        map.put(decodeString((short) 6024, (byte) encodedData[63], (byte) encodedData[81]), 245);
        map.put(decodeString((short) 6000, (byte) encodedData[844], (byte) encodedData[4]), 174);
        map.put(decodeString((short) (positionMask | 5992), (byte) -encodedData[2071], (byte) encodedData[4]), 593);
        map.put(decodeString((short) (positionMask | 5985), (byte) encodedData[13], (byte) encodedData[1657]), 596);
        map.put(decodeString((short) 5961, (byte) encodedData[19], (byte) encodedData[81]), 154);
        map.put(decodeString((short) 5921, (byte) encodedData[409], (byte) encodedData[112]), 316);
        map.put(decodeString((short) 5915, (byte) encodedData[428], (byte) encodedData[81]), 73);
        map.put(decodeString((short) 5907, (byte) -encodedData[29], (byte) encodedData[75]), 483);
        map.put(decodeString((short) 5896, (byte) encodedData[93], (byte) encodedData[81]), 484);
        map.put(decodeString((short) (positionMask | 5865), (byte) encodedData[125], (byte) -encodedData[4273]), 352);
        map.put(decodeString((short) (positionMask | 5843), (byte) encodedData[129], (byte) encodedData[63]), 518);
        map.put(decodeString((short) (positionMask | 5834), (byte) encodedData[129], (byte) encodedData[146]), 44);
        // This line and the positionMask | 5786 entry both use encodedData[44] for length and the
        // negated encodedData[2923] for the first value. They are equally long and share a first
        // byte, with starts at most 2366 and 2405.
        map.put(decodeString((short) (positionMask | 5825), (byte) encodedData[44], (byte) -encodedData[2923]), 628);
        map.put(decodeString((short) 5816, (byte) -encodedData[2071], (byte) encodedData[28]), 136);
        map.put(decodeString((short) 5809, (byte) encodedData[129], (byte) encodedData[667]), 508);
        map.put(decodeString((short) 5800, (byte) encodedData[844], (byte) encodedData[28]), 175);
        map.put(decodeString((short) (positionMask | 5792), (byte) encodedData[409], (byte) encodedData[28]), 172);
        map.put(decodeString((short) (positionMask | 5786), (byte) encodedData[44], (byte) -encodedData[2923]), 476);
        map.put(decodeString((short) 5777, (byte) encodedData[420], (byte) encodedData[317]), 156);
        map.put(decodeString((short) 5762, (byte) encodedData[422], (byte) encodedData[81]), 338);
        map.put(decodeString((short) (positionMask | 5739), (byte) -encodedData[29], (byte) encodedData[1654]), 599);
        map.put(decodeString((short) (positionMask | 5728), (byte) encodedData[129], (byte) encodedData[28]), 56);
        map.put(decodeString((short) 5723, (byte) encodedData[63], (byte) encodedData[81]), 605);
        map.put(decodeString((short) 5699, (byte) -encodedData[2071], (byte) encodedData[6]), 665);
        map.put(decodeString((short) (positionMask | 5688), (byte) -encodedData[29], (byte) -encodedData[5016]), 72);
        map.put(decodeString((short) 5681, (byte) encodedData[1657], (byte) encodedData[4]), 196);
        map.put(decodeString((short) (positionMask | 5672), (byte) encodedData[129], (byte) encodedData[214]), 224);
        // Position 5667 starts at index 2524. The length comes from the negated encodedData[1653],
        // a pairing that recurs in many entries.
        map.put(decodeString((short) 5667, (byte) -encodedData[1653], (byte) encodedData[28]), 635);
        map.put(decodeString((short) 5664, (byte) encodedData[125], (byte) encodedData[4]), 254);
        map.put(decodeString((short) 5642, (byte) encodedData[129], (byte) encodedData[4]), 433);
        map.put(decodeString((short) 5633, (byte) encodedData[110], (byte) encodedData[1657]), 513);
        map.put(decodeString((short) (positionMask | 5609), (byte) encodedData[307], (byte) encodedData[4]), 231);
        map.put(decodeString((short) 5601, (byte) encodedData[432], (byte) encodedData[1347]), 97);
        map.put(decodeString((short) 5585, (byte) encodedData[487], (byte) encodedData[125]), 660);
        map.put(decodeString((short) 5571, (byte) -encodedData[1653], (byte) encodedData[63]), 327);
        map.put(decodeString((short) 5568, (byte) encodedData[1657], (byte) encodedData[53]), 441);
        map.put(decodeString((short) 5563, (byte) encodedData[487], (byte) encodedData[4]), 439);
        map.put(decodeString((short) (positionMask | 5545), (byte) encodedData[487], (byte) encodedData[4]), 160);
        map.put(decodeString((short) (positionMask | 5531), (byte) encodedData[125], (byte) encodedData[3772]), 297);
        map.put(decodeString((short) 5513, (byte) encodedData[19], (byte) encodedData[428]), 341);
        map.put(decodeString((short) 5473, (byte) encodedData[397], (byte) encodedData[53]), 289);
        map.put(decodeString((short) (positionMask | 5459), (byte) encodedData[13], (byte) encodedData[81]), 198);
        map.put(decodeString((short) 5435, (byte) encodedData[397], (byte) encodedData[422]), 608);
        map.put(decodeString((short) 5425, (byte) encodedData[129], (byte) encodedData[214]), 612);
        map.put(decodeString((short) 5416, (byte) -encodedData[1653], (byte) encodedData[4]), 176);
        map.put(decodeString((short) (positionMask | 5409), (byte) encodedData[1657], (byte) encodedData[11]), 16);
        map.put(decodeString((short) 5408, (byte) encodedData[569], (byte) -encodedData[5016]), 293);
        map.put(decodeString((short) (positionMask | 5386), (byte) encodedData[428], (byte) encodedData[28]), 530);
        // Uses positionMask as the first-value argument, so the first byte is 121 minus the mask
        // narrowed to a signed byte. The start is at most 2813, and the next two lines start at
        // most 2815 and at 2814, so these three keys read nearly the same deltas.
        map.put(decodeString((short) (positionMask | 5378), (byte) encodedData[3458], (byte) positionMask), 650);
        map.put(decodeString((short) (positionMask | 5376), (byte) -encodedData[1653], (byte) encodedData[9]), 566);
        // Literal 5377 starts at index 2814, one byte after the unmasked form of the line above.
        // With equal lengths, this key's delta run is the previous one shifted by a single byte.
        map.put(decodeString((short) 5377, (byte) encodedData[667], (byte) -encodedData[5016]), 213);
        map.put(decodeString((short) 5360, (byte) -encodedData[1653], (byte) encodedData[4]), 569);
        map.put(decodeString((short) (positionMask | 5353), (byte) -encodedData[2071], (byte) encodedData[422]), 98);
        map.put(decodeString((short) (positionMask | 5346), (byte) encodedData[214], (byte) -encodedData[5016]), 625);
        map.put(decodeString((short) 5329, (byte) encodedData[75], (byte) encodedData[81]), 376);
        map.put(decodeString((short) 5306, (byte) encodedData[844], (byte) encodedData[125]), 445);
        map.put(decodeString((short) (positionMask | 5298), (byte) encodedData[4], (byte) encodedData[81]), 488);
        map.put(decodeString((short) (positionMask | 5267), (byte) encodedData[844], (byte) encodedData[125]), 332);
        // Same number as the masked line above. Unmasked, it starts at index 2924, where the
        // masked entry starts only when the mask adds no bits to 5267.
        map.put(decodeString((short) 5267, (byte) encodedData[307], (byte) encodedData[63]), 148);
        map.put(decodeString((short) (positionMask | 5251), (byte) encodedData[844], (byte) encodedData[125]), 410);
        map.put(decodeString((short) 5251, (byte) encodedData[44], (byte) encodedData[31]), 13);
        map.put(decodeString((short) (positionMask | 5234), (byte) encodedData[307], (byte) encodedData[1657]), 140);
        map.put(decodeString((short) 5226, (byte) encodedData[420], (byte) encodedData[93]), 369);
        map.put(decodeString((short) 5211, (byte) encodedData[9], (byte) encodedData[1657]), 157);
        map.put(decodeString((short) 5185, (byte) -encodedData[29], (byte) encodedData[93]), 613);
        map.put(decodeString((short) (positionMask | 5170), (byte) -encodedData[1653], (byte) encodedData[422]), 112);
        // Literal 5171 starts at index 3020, while the masked 5170 above starts at 3021 or lower.
        // Their runs overlap heavily whenever both keys have more than a few bytes.
        map.put(decodeString((short) 5171, (byte) -encodedData[1653], (byte) encodedData[4]), 68);
        map.put(decodeString((short) 5168, (byte) encodedData[432], (byte) encodedData[6]), 358);
        map.put(decodeString((short) 5152, (byte) encodedData[487], (byte) encodedData[11]), 192);
        map.put(decodeString((short) 5138, (byte) encodedData[428], (byte) encodedData[28]), 493);
        map.put(decodeString((short) 5130, (byte) encodedData[129], (byte) encodedData[53]), 34);
        map.put(decodeString((short) 5121, (byte) -encodedData[1653], (byte) encodedData[4]), 333);
        map.put(decodeString((short) (positionMask | 5114), (byte) encodedData[397], (byte) encodedData[11]), 135);
        map.put(decodeString((short) (positionMask | 5104), (byte) -encodedData[1653], (byte) encodedData[4]), 588);
        map.put(decodeString((short) 5105, (byte) -encodedData[2071], (byte) encodedData[1612]), 525);
        map.put(decodeString((short) 5098, (byte) encodedData[428], (byte) encodedData[81]), 158);
        map.put(decodeString((short) 5090, (byte) encodedData[667], (byte) encodedData[1654]), 515);
        map.put(decodeString((short) 5073, (byte) encodedData[420], (byte) encodedData[63]), 144);
        map.put(decodeString((short) 5058, (byte) encodedData[129], (byte) encodedData[75]), 469);
        map.put(decodeString((short) 5049, (byte) encodedData[31], (byte) encodedData[81]), 265);
        map.put(decodeString((short) 5024, (byte) encodedData[110], (byte) -encodedData[5016]), 159);
        map.put(decodeString((short) (positionMask | 5000), (byte) encodedData[13], (byte) encodedData[28]), 299);
        map.put(decodeString((short) 4976, (byte) encodedData[569], (byte) encodedData[93]), 589);
        map.put(decodeString((short) (positionMask | 4954), (byte) encodedData[4], (byte) encodedData[81]), 312);
        map.put(decodeString((short) (positionMask | 4923), (byte) encodedData[844], (byte) encodedData[4]), 393);
        map.put(decodeString((short) 4923, (byte) -encodedData[2071], (byte) encodedData[28]), 611);
        map.put(decodeString((short) (positionMask | 4912), (byte) encodedData[428], (byte) positionMask), 279);
        map.put(decodeString((short) (positionMask | 4904), (byte) -encodedData[2071], (byte) encodedData[28]), 437);
        // Both the first-value and the position arguments involve data from outside the common
        // set: the first value is 121 minus the narrowed negation of encodedData[5527], and the
        // length comes from encodedData[1612].
        map.put(decodeString((short) (positionMask | 4897), (byte) encodedData[1612], (byte) -encodedData[5527]), 190);
        map.put(decodeString((short) (positionMask | 4896), (byte) encodedData[1657], (byte) encodedData[422]), 345);
        map.put(decodeString((short) (positionMask | 4891), (byte) encodedData[487], (byte) encodedData[125]), 99);
        map.put(decodeString((short) 4881, (byte) encodedData[428], (byte) encodedData[6]), 572);
        map.put(decodeString((short) 4873, (byte) encodedData[125], (byte) -encodedData[5016]), 510);
        // Position 4851 starts at index 3340. The negated encodedData[1808] as the first value is
        // shared with two other entries, so all three keys begin with the same byte.
        map.put(decodeString((short) 4851, (byte) encodedData[214], (byte) -encodedData[1808]), 526);
        map.put(decodeString((short) (positionMask | 4826), (byte) encodedData[1657], (byte) encodedData[422]), 125);
        map.put(decodeString((short) 4825, (byte) encodedData[44], (byte) encodedData[4]), 386);
        map.put(decodeString((short) (positionMask | 4808), (byte) encodedData[44], (byte) encodedData[112]), 6);
        map.put(decodeString((short) (positionMask | 4795), (byte) -encodedData[1653], (byte) positionMask), 240);
        map.put(decodeString((short) (positionMask | 4792), (byte) -encodedData[29], (byte) encodedData[4]), 580);
        map.put(decodeString((short) 4785, (byte) encodedData[420], (byte) -encodedData[5016]), 578);
        map.put(decodeString((short) 4770, (byte) encodedData[844], (byte) encodedData[4]), 142);
        map.put(decodeString((short) (positionMask | 4762), (byte) -encodedData[2071], (byte) encodedData[81]), 45);
        map.put(decodeString((short) (positionMask | 4755), (byte) encodedData[307], (byte) encodedData[4]), 189);
        map.put(decodeString((short) 4747, (byte) encodedData[432], (byte) encodedData[214]), 167);
        // Position 4731 starts at index 3460, and the first value is taken from encodedData[9].
        map.put(decodeString((short) 4731, (byte) encodedData[1657], (byte) encodedData[9]), 10);
        map.put(decodeString((short) (positionMask | 4722), (byte) encodedData[67], (byte) encodedData[81]), 94);
        map.put(decodeString((short) 4683, (byte) encodedData[397], (byte) encodedData[4]), 504);
        map.put(decodeString((short) 4673, (byte) -encodedData[2071], (byte) encodedData[6]), 537);
        map.put(decodeString((short) 4666, (byte) encodedData[1657], (byte) encodedData[75]), 662);
        map.put(decodeString((short) (positionMask | 4657), (byte) encodedData[420], (byte) -encodedData[1808]), 645);
        map.put(decodeString((short) (positionMask | 4642), (byte) -encodedData[1653], (byte) encodedData[214]), 203);
        map.put(decodeString((short) 4643, (byte) encodedData[397], (byte) encodedData[4]), 271);
        map.put(decodeString((short) 4633, (byte) encodedData[93], (byte) encodedData[1657]), 300);
        map.put(decodeString((short) (positionMask | 4602), (byte) -encodedData[29], (byte) encodedData[4]), 434);
        map.put(decodeString((short) 4595, (byte) encodedData[397], (byte) -encodedData[5016]), 183);
        map.put(decodeString((short) 4585, (byte) encodedData[420], (byte) encodedData[28]), 452);
        map.put(decodeString((short) 4570, (byte) encodedData[844], (byte) positionMask), 413);
        map.put(decodeString((short) (positionMask | 4562), (byte) encodedData[3458], (byte) encodedData[112]), 402);
        map.put(decodeString((short) (positionMask | 4560), (byte) encodedData[110], (byte) encodedData[28]), 642);
        map.put(decodeString((short) 4544, (byte) encodedData[129], (byte) encodedData[4]), 549);
        map.put(decodeString((short) (positionMask | 4531), (byte) -encodedData[29], (byte) encodedData[4]), 664);
        map.put(decodeString((short) (positionMask | 4520), (byte) encodedData[844], (byte) encodedData[11]), 388);
        map.put(decodeString((short) 4520, (byte) encodedData[667], (byte) encodedData[1657]), 8);
        map.put(decodeString((short) (positionMask | 4499), (byte) encodedData[420], (byte) encodedData[3772]), 267);
        map.put(decodeString((short) 4488, (byte) encodedData[844], (byte) encodedData[75]), 110);
        map.put(decodeString((short) (positionMask | 4480), (byte) encodedData[397], (byte) encodedData[6]), 460);
        map.put(decodeString((short) 4474, (byte) encodedData[307], (byte) encodedData[16]), 360);
        map.put(decodeString((short) (positionMask | 4458), (byte) -encodedData[2071], (byte) encodedData[112]), 659);
        map.put(decodeString((short) (positionMask | 4451), (byte) encodedData[1612], (byte) encodedData[112]), 523);
        map.put(decodeString((short) (positionMask | 4450), (byte) encodedData[844], (byte) encodedData[4]), 220);
        map.put(decodeString((short) 4450, (byte) encodedData[63], (byte) -encodedData[5016]), 195);
        map.put(decodeString((short) 4426, (byte) encodedData[409], (byte) encodedData[214]), 193);
        map.put(decodeString((short) (positionMask | 4416), (byte) encodedData[487], (byte) encodedData[4]), 520);
        map.put(decodeString((short) (positionMask | 4402), (byte) encodedData[844], (byte) encodedData[93]), 403);
        // Length from encodedData[16] and first value from encodedData[81] are shared by several
        // other entries, at masked 4043 and 264 and at literal 3579, 2074 and 993. All of these
        // keys have one length and one first byte and differ only in their delta runs; this one
        // starts at index 3789.
        map.put(decodeString((short) 4402, (byte) encodedData[16], (byte) encodedData[81]), 411);
        map.put(decodeString((short) (positionMask | 4368), (byte) encodedData[422], (byte) encodedData[112]), 230);
        map.put(decodeString((short) 4353, (byte) encodedData[487], (byte) -encodedData[5016]), 453);
        map.put(decodeString((short) 4339, (byte) encodedData[569], (byte) encodedData[6]), 601);
        map.put(decodeString((short) 4321, (byte) encodedData[63], (byte) encodedData[28]), 632);
        map.put(decodeString((short) 4297, (byte) encodedData[409], (byte) encodedData[81]), 623);
        map.put(decodeString((short) 4291, (byte) -encodedData[29], (byte) encodedData[110]), 325);
        map.put(decodeString((short) 4280, (byte) encodedData[409], (byte) -encodedData[2071]), 499);
        map.put(decodeString((short) 4274, (byte) encodedData[63], (byte) encodedData[81]), 491);
        map.put(decodeString((short) 4250, (byte) encodedData[428], (byte) encodedData[4]), 283);
        map.put(decodeString((short) 4242, (byte) encodedData[397], (byte) encodedData[53]), 471);
        // Both the length and the first value come from the same byte, encodedData[75], so the
        // length is 44 - b and the first byte is 121 - b. For b = 10 that would be a 34-byte key
        // starting at value 111, read from index 3959.
        map.put(decodeString((short) 4232, (byte) encodedData[75], (byte) encodedData[75]), 292);
        map.put(decodeString((short) 4209, (byte) encodedData[428], (byte) encodedData[4]), 206);
        map.put(decodeString((short) 4201, (byte) encodedData[397], (byte) encodedData[19]), 83);
        map.put(decodeString((short) (positionMask | 4187), (byte) -encodedData[29], (byte) encodedData[4]), 610);
        map.put(decodeString((short) (positionMask | 4176), (byte) encodedData[487], (byte) encodedData[1657]), 253);
        map.put(decodeString((short) (positionMask | 4162), (byte) encodedData[487], (byte) -encodedData[5016]), 59);
        map.put(decodeString((short) 4152, (byte) encodedData[844], (byte) encodedData[214]), 207);
        map.put(decodeString((short) (positionMask | 4144), (byte) encodedData[3458], (byte) encodedData[214]), 324);
        map.put(decodeString((short) 4146, (byte) encodedData[428], (byte) encodedData[214]), 473);
        map.put(decodeString((short) 4138, (byte) encodedData[125], (byte) encodedData[125]), 281);
        map.put(decodeString((short) (positionMask | 4112), (byte) encodedData[16], (byte) positionMask), 212);
        map.put(decodeString((short) (positionMask | 4082), (byte) -encodedData[29], (byte) encodedData[4]), 459);
        map.put(decodeString((short) 4075, (byte) encodedData[13], (byte) encodedData[81]), 653);
        map.put(decodeString((short) (positionMask | 4043), (byte) encodedData[16], (byte) encodedData[81]), 227);
        map.put(decodeString((short) 4017, (byte) encodedData[1657], (byte) encodedData[81]), 155);
        map.put(decodeString((short) (positionMask | 4008), (byte) encodedData[1657], (byte) encodedData[75]), 365);
        // This entry and the literal 3955 entry a few lines below use identical length and
        // first-value arguments. Their starts are at most 4188 and exactly 4236, so they can
        // differ only in the deltas.
        map.put(decodeString((short) (positionMask | 4003), (byte) encodedData[1612], (byte) -encodedData[4480]), 597);
        map.put(decodeString((short) (positionMask | 4002), (byte) encodedData[487], (byte) encodedData[110]), 370);
        map.put(decodeString((short) 3992, (byte) encodedData[1657], (byte) encodedData[9]), 102);
        map.put(decodeString((short) 3987, (byte) encodedData[409], (byte) encodedData[75]), 458);
        map.put(decodeString((short) (positionMask | 3977), (byte) encodedData[3458], (byte) encodedData[422]), 123);
        map.put(decodeString((short) 3979, (byte) encodedData[3458], (byte) encodedData[214]), 229);
        map.put(decodeString((short) 3977, (byte) encodedData[125], (byte) encodedData[63]), 394);
        // Literal 3955 starts at index 4236 and repeats the masked 4003 entry's length and
        // first-value bytes, encodedData[1612] and the negated encodedData[4480].
        map.put(decodeString((short) 3955, (byte) encodedData[1612], (byte) -encodedData[4480]), 306);
        map.put(decodeString((short) 3954, (byte) encodedData[75], (byte) encodedData[1657]), 221);
        map.put(decodeString((short) 3931, (byte) encodedData[409], (byte) encodedData[4]), 129);
        map.put(decodeString((short) (positionMask | 3921), (byte) -encodedData[2071], (byte) encodedData[81]), 287);
        map.put(decodeString((short) (positionMask | 3914), (byte) -encodedData[29], (byte) encodedData[28]), 226);
        map.put(decodeString((short) 3907, (byte) encodedData[110], (byte) -encodedData[5016]), 118);
        map.put(decodeString((short) (positionMask | 3883), (byte) -encodedData[2071], (byte) encodedData[4]), 539);
        map.put(decodeString((short) 3880, (byte) encodedData[428], (byte) encodedData[214]), 91);
        map.put(decodeString((short) 3872, (byte) encodedData[1657], (byte) encodedData[11]), 574);
        map.put(decodeString((short) 3867, (byte) -encodedData[2071], (byte) encodedData[4]), 337);
        map.put(decodeString((short) (positionMask | 3856), (byte) encodedData[409], (byte) encodedData[422]), 575);
        map.put(decodeString((short) (positionMask | 3850), (byte) encodedData[307], (byte) encodedData[11]), 79);
        map.put(decodeString((short) 3842, (byte) encodedData[844], (byte) encodedData[110]), 218);
        map.put(decodeString((short) (positionMask | 3834), (byte) encodedData[9], (byte) encodedData[1657]), 529);
        map.put(decodeString((short) (positionMask | 3808), (byte) encodedData[31], (byte) encodedData[81]), 248);
        map.put(decodeString((short) 3787, (byte) encodedData[420], (byte) encodedData[28]), 384);
        map.put(decodeString((short) (positionMask | 3768), (byte) encodedData[129], (byte) encodedData[409]), 75);
        map.put(decodeString((short) 3763, (byte) encodedData[307], (byte) encodedData[11]), 170);
        map.put(decodeString((short) (positionMask | 3747), (byte) encodedData[844], (byte) encodedData[93]), 100);
        // Literal 3747 starts at index 4444. The masked entry one line above uses the same number,
        // so the two coincide only when the mask adds no bits.
        map.put(decodeString((short) 3747, (byte) encodedData[397], (byte) encodedData[75]), 3);
        map.put(decodeString((short) 3737, (byte) encodedData[397], (byte) encodedData[19]), 565);
        map.put(decodeString((short) (positionMask | 3723), (byte) encodedData[129], (byte) encodedData[4]), 652);
        map.put(decodeString((short) (positionMask | 3714), (byte) encodedData[487], (byte) encodedData[6]), 373);
        map.put(decodeString((short) 3704, (byte) encodedData[3458], (byte) encodedData[4]), 646);
        map.put(decodeString((short) (positionMask | 3698), (byte) -encodedData[2071], (byte) encodedData[53]), 375);
        map.put(decodeString((short) (positionMask | 3691), (byte) encodedData[667], (byte) encodedData[53]), 329);
        map.put(decodeString((short) (positionMask | 3674), (byte) encodedData[63], (byte) encodedData[81]), 179);
        map.put(decodeString((short) (positionMask | 3650), (byte) encodedData[409], (byte) encodedData[125]), 371);
        map.put(decodeString((short) 3648, (byte) encodedData[214], (byte) encodedData[422]), 534);
        map.put(decodeString((short) 3627, (byte) encodedData[1657], (byte) -encodedData[2923]), 637);
        map.put(decodeString((short) (positionMask | 3618), (byte) encodedData[487], (byte) encodedData[81]), 50);
        map.put(decodeString((short) 3608, (byte) encodedData[428], (byte) encodedData[93]), 558);
        map.put(decodeString((short) 3600, (byte) encodedData[1657], (byte) encodedData[19]), 339);
        map.put(decodeString((short) 3595, (byte) encodedData[129], (byte) encodedData[93]), 263);
        map.put(decodeString((short) 3586, (byte) -encodedData[2071], (byte) encodedData[214]), 233);
        map.put(decodeString((short) 3579, (byte) encodedData[16], (byte) encodedData[81]), 428);
        map.put(decodeString((short) (positionMask | 3545), (byte) -encodedData[29], (byte) encodedData[11]), 387);
        map.put(decodeString((short) 3538, (byte) encodedData[487], (byte) encodedData[409]), 249);
        map.put(decodeString((short) (positionMask | 3520), (byte) encodedData[397], (byte) encodedData[63]), 161);
        // Position 3514 starts at index 4677, with the first value from encodedData[81], the most
        // widely shared first-value byte in the table.
        map.put(decodeString((short) 3514, (byte) encodedData[157], (byte) encodedData[81]), 478);
        map.put(decodeString((short) (positionMask | 3475), (byte) encodedData[844], (byte) -encodedData[4273]), 314);
        map.put(decodeString((short) 3475, (byte) encodedData[307], (byte) encodedData[81]), 275);
        map.put(decodeString((short) (positionMask | 3459), (byte) encodedData[409], (byte) encodedData[81]), 494);
        map.put(decodeString((short) 3457, (byte) encodedData[3458], (byte) encodedData[4]), 527);
        map.put(decodeString((short) (positionMask | 3451), (byte) encodedData[110], (byte) -encodedData[5016]), 429);
        map.put(decodeString((short) 3435, (byte) encodedData[16], (byte) positionMask), 416);
        map.put(decodeString((short) (positionMask | 3401), (byte) encodedData[307], (byte) encodedData[409]), 80);
        map.put(decodeString((short) 3393, (byte) encodedData[569], (byte) encodedData[11]), 573);
        map.put(decodeString((short) (positionMask | 3371), (byte) encodedData[112], (byte) encodedData[81]), 81);
        map.put(decodeString((short) (positionMask | 3338), (byte) encodedData[6], (byte) encodedData[81]), 137);
        map.put(decodeString((short) (positionMask | 3304), (byte) encodedData[422], (byte) -encodedData[5016]), 336);
        map.put(decodeString((short) 3289, (byte) encodedData[844], (byte) encodedData[422]), 451);
        map.put(decodeString((short) (positionMask | 3281), (byte) encodedData[125], (byte) encodedData[1657]), 64);
        map.put(decodeString((short) (positionMask | 3259), (byte) -encodedData[29], (byte) encodedData[125]), 173);
        map.put(decodeString((short) (positionMask | 3248), (byte) encodedData[432], (byte) -encodedData[5016]), 17);
        map.put(decodeString((short) (positionMask | 3232), (byte) encodedData[44], (byte) -encodedData[5016]), 60);
        // The only call whose data arguments carry no (byte) cast. A byte already widens to short
        // and int with its sign kept, so the result is the same as the cast form used elsewhere.
        map.put(decodeString((short) (positionMask | 3219), encodedData[422], encodedData[422]), 88);
        map.put(decodeString((short) (positionMask | 3200), (byte) encodedData[1612], (byte) encodedData[11]), 43);
        map.put(decodeString((short) 3203, (byte) -encodedData[2071], (byte) encodedData[28]), 485);
        map.put(decodeString((short) (positionMask | 3192), (byte) encodedData[422], (byte) encodedData[8161]), 468);
        map.put(decodeString((short) 3177, (byte) encodedData[129], (byte) encodedData[4]), 544);
        map.put(decodeString((short) 3168, (byte) encodedData[44], (byte) encodedData[4]), 361);
        map.put(decodeString((short) 3155, (byte) encodedData[44], (byte) encodedData[112]), 421);
        map.put(decodeString((short) (positionMask | 3138), (byte) encodedData[13], (byte) encodedData[1657]), 633);
        map.put(decodeString((short) 3114, (byte) encodedData[420], (byte) -encodedData[5016]), 184);
        map.put(decodeString((short) 3099, (byte) encodedData[487], (byte) positionMask), 348);
        map.put(decodeString((short) (positionMask | 3081), (byte) encodedData[428], (byte) encodedData[214]), 509);
        map.put(decodeString((short) (positionMask | 3073), (byte) encodedData[422], (byte) encodedData[93]), 37);
        map.put(decodeString((short) 3058, (byte) encodedData[307], (byte) encodedData[4]), 151);
        map.put(decodeString((short) (positionMask | 3042), (byte) -encodedData[1653], (byte) encodedData[4]), 409);
        map.put(decodeString((short) 3043, (byte) encodedData[409], (byte) encodedData[146]), 260);
        map.put(decodeString((short) (positionMask | 3033), (byte) encodedData[420], (byte) encodedData[1657]), 449);
        map.put(decodeString((short) (positionMask | 3018), (byte) encodedData[667], (byte) encodedData[28]), 604);
        map.put(decodeString((short) (positionMask | 3001), (byte) encodedData[110], (byte) encodedData[1657]), 563);
        map.put(decodeString((short) 2985, (byte) encodedData[214], (byte) -encodedData[5016]), 163);
        map.put(decodeString((short) (positionMask | 2960), (byte) encodedData[397], (byte) encodedData[28]), 194);
        // Both arguments read encodedData[81], so the length is 44 - b and the first byte is 121 -
        // b for that one byte b. The first byte always exceeds the length by 77.
        map.put(decodeString((short) 2954, (byte) encodedData[81], (byte) encodedData[81]), 307);
        map.put(decodeString((short) (positionMask | 2914), (byte) encodedData[214], (byte) encodedData[16]), 467);
        map.put(decodeString((short) 2897, (byte) encodedData[432], (byte) encodedData[81]), 553);
        map.put(decodeString((short) 2881, (byte) -encodedData[2071], (byte) encodedData[28]), 152);
        map.put(decodeString((short) 2874, (byte) encodedData[1657], (byte) encodedData[6]), 568);
        map.put(decodeString((short) (positionMask | 2865), (byte) encodedData[129], (byte) encodedData[125]), 296);
        map.put(decodeString((short) (positionMask | 2856), (byte) -encodedData[2071], (byte) encodedData[4]), 42);
        map.put(decodeString((short) (positionMask | 2849), (byte) encodedData[428], (byte) encodedData[11]), 101);
        map.put(decodeString((short) (positionMask | 2841), (byte) encodedData[667], (byte) encodedData[422]), 295);
        map.put(decodeString((short) (positionMask | 2824), (byte) -encodedData[2071], (byte) encodedData[28]), 516);
        map.put(decodeString((short) (positionMask | 2817), (byte) -encodedData[1653], (byte) encodedData[1347]), 528);
        // Literal 2818 starts at index 5373 and shares its length and first-value arguments, the
        // negated encodedData[1653] and encodedData[1569], with the 1970 entry, which starts at
        // 6221.
        map.put(decodeString((short) 2818, (byte) -encodedData[1653], (byte) encodedData[1569]), 603);
        map.put(decodeString((short) (positionMask | 2811), (byte) encodedData[569], (byte) encodedData[214]), 547);
        map.put(decodeString((short) (positionMask | 2793), (byte) encodedData[420], (byte) encodedData[1657]), 77);
        map.put(decodeString((short) (positionMask | 2778), (byte) encodedData[422], (byte) -encodedData[5016]), 27);
        map.put(decodeString((short) 2763, (byte) encodedData[28], (byte) encodedData[81]), 286);
        map.put(decodeString((short) (positionMask | 2722), (byte) encodedData[31], (byte) encodedData[1657]), 113);
        map.put(decodeString((short) (positionMask | 2697), (byte) encodedData[146], (byte) encodedData[81]), 627);
        map.put(decodeString((short) 2672, (byte) encodedData[307], (byte) encodedData[11]), 280);
        map.put(decodeString((short) (positionMask | 2656), (byte) encodedData[44], (byte) encodedData[81]), 180);
        map.put(decodeString((short) (positionMask | 2643), (byte) encodedData[428], (byte) encodedData[4]), 23);
        map.put(decodeString((short) (positionMask | 2635), (byte) -encodedData[1653], (byte) encodedData[53]), 22);
        map.put(decodeString((short) (positionMask | 2632), (byte) encodedData[129], (byte) encodedData[4]), 377);
        map.put(decodeString((short) 2627, (byte) -encodedData[1653], (byte) encodedData[6]), 620);
        map.put(decodeString((short) 2624, (byte) -encodedData[2071], (byte) encodedData[422]), 551);
        map.put(decodeString((short) 2617, (byte) encodedData[1657], (byte) encodedData[81]), 424);
        map.put(decodeString((short) (positionMask | 2608), (byte) encodedData[1657], (byte) encodedData[81]), 535);
        map.put(decodeString((short) (positionMask | 2603), (byte) -encodedData[2071], (byte) encodedData[4]), 326);
        map.put(decodeString((short) 2600, (byte) encodedData[1657], (byte) encodedData[81]), 581);
        map.put(decodeString((short) 2595, (byte) encodedData[129], (byte) encodedData[214]), 585);
        map.put(decodeString((short) 2586, (byte) encodedData[397], (byte) encodedData[125]), 550);
        map.put(decodeString((short) 2576, (byte) -encodedData[2071], (byte) encodedData[19]), 639);
        map.put(decodeString((short) 2569, (byte) encodedData[129], (byte) encodedData[6]), 474);
        map.put(decodeString((short) 2560, (byte) encodedData[844], (byte) encodedData[19]), 223);
        map.put(decodeString((short) (positionMask | 2552), (byte) encodedData[422], (byte) -encodedData[5016]), 502);
        map.put(decodeString((short) 2537, (byte) encodedData[44], (byte) -encodedData[5016]), 164);
        map.put(decodeString((short) (positionMask | 2520), (byte) encodedData[397], (byte) encodedData[4]), 643);
        map.put(decodeString((short) 2514, (byte) encodedData[428], (byte) encodedData[1654]), 127);
        map.put(decodeString((short) 2506, (byte) encodedData[428], (byte) encodedData[125]), 354);
        map.put(decodeString((short) 2498, (byte) encodedData[129], (byte) positionMask), 117);
        map.put(decodeString((short) 2489, (byte) encodedData[420], (byte) encodedData[63]), 450);
        map.put(decodeString((short) 2474, (byte) encodedData[569], (byte) encodedData[63]), 444);
        map.put(decodeString((short) 2456, (byte) encodedData[428], (byte) encodedData[4]), 391);
        map.put(decodeString((short) 2448, (byte) encodedData[844], (byte) encodedData[4]), 511);
        map.put(decodeString((short) (positionMask | 2440), (byte) encodedData[569], (byte) encodedData[1657]), 576);
        map.put(decodeString((short) 2426, (byte) encodedData[409], (byte) encodedData[28]), 655);
        map.put(decodeString((short) (positionMask | 2416), (byte) -encodedData[2071], (byte) encodedData[4]), 419);
        map.put(decodeString((short) (positionMask | 2409), (byte) encodedData[129], (byte) encodedData[110]), 171);
        map.put(decodeString((short) (positionMask | 2400), (byte) encodedData[75], (byte) encodedData[81]), 219);
        map.put(decodeString((short) (positionMask | 2377), (byte) encodedData[844], (byte) encodedData[112]), 284);
        map.put(decodeString((short) 2377, (byte) encodedData[569], (byte) -encodedData[4273]), 487);
        // Uses the same length and first-value bytes, encodedData[667] and encodedData[5895], as
        // the positionMask | 1665 entry. Their starts are at most 5836 and 6526.
        map.put(decodeString((short) (positionMask | 2355), (byte) encodedData[667], (byte) encodedData[5895]), 276);
        map.put(decodeString((short) (positionMask | 2338), (byte) encodedData[1657], (byte) encodedData[4]), 406);
        map.put(decodeString((short) 2337, (byte) encodedData[409], (byte) encodedData[31]), 630);
        map.put(decodeString((short) 2331, (byte) encodedData[3458], (byte) encodedData[3458]), 562);
        map.put(decodeString((short) 2329, (byte) encodedData[420], (byte) encodedData[1654]), 570);
        map.put(decodeString((short) 2314, (byte) encodedData[397], (byte) encodedData[125]), 561);
        map.put(decodeString((short) 2304, (byte) encodedData[307], (byte) encodedData[4]), 71);
        map.put(decodeString((short) (positionMask | 2288), (byte) encodedData[214], (byte) encodedData[81]), 554);
        map.put(decodeString((short) (positionMask | 2267), (byte) encodedData[4], (byte) encodedData[1657]), 76);
        map.put(decodeString((short) 2240, (byte) -encodedData[29], (byte) encodedData[81]), 648);
        map.put(decodeString((short) (positionMask | 2225), (byte) encodedData[667], (byte) encodedData[428]), 567);
        map.put(decodeString((short) (positionMask | 2208), (byte) -encodedData[1653], (byte) encodedData[11]), 236);
        map.put(decodeString((short) 2209, (byte) -encodedData[29], (byte) encodedData[6]), 442);
        map.put(decodeString((short) (positionMask | 2194), (byte) -encodedData[29], (byte) encodedData[6]), 609);
        map.put(decodeString((short) 2187, (byte) encodedData[93], (byte) encodedData[1657]), 259);
        map.put(decodeString((short) 2160, (byte) encodedData[129], (byte) encodedData[422]), 531);
        map.put(decodeString((short) (positionMask | 2147), (byte) encodedData[487], (byte) positionMask), 417);
        map.put(decodeString((short) 2137, (byte) encodedData[844], (byte) encodedData[63]), 57);
        map.put(decodeString((short) (positionMask | 2129), (byte) encodedData[422], (byte) encodedData[1657]), 586);
        map.put(decodeString((short) 2114, (byte) -encodedData[1653], (byte) encodedData[11]), 456);
        map.put(decodeString((short) (positionMask | 2107), (byte) encodedData[9], (byte) encodedData[28]), 480);
        map.put(decodeString((short) (positionMask | 2081), (byte) -encodedData[29], (byte) encodedData[125]), 278);
        map.put(decodeString((short) 2074, (byte) encodedData[16], (byte) encodedData[81]), 591);
        map.put(decodeString((short) (positionMask | 2040), (byte) encodedData[1657], (byte) encodedData[75]), 481);
        map.put(decodeString((short) (positionMask | 2035), (byte) encodedData[844], (byte) encodedData[6]), 357);
        map.put(decodeString((short) 2035, (byte) encodedData[9], (byte) encodedData[81]), 46);
        map.put(decodeString((short) 2009, (byte) encodedData[428], (byte) encodedData[4]), 405);
        map.put(decodeString((short) 2001, (byte) -encodedData[29], (byte) encodedData[422]), 126);
        // Takes its first value from encodedData[5888], a high byte also used by the positionMask
        // | 1721 entry. Because their lengths come from different bytes, the two keys share only
        // that first byte.
        map.put(decodeString((short) (positionMask | 1986), (byte) -encodedData[2071], (byte) encodedData[5888]), 455);
        map.put(decodeString((short) (positionMask | 1979), (byte) encodedData[44], (byte) encodedData[93]), 215);
        map.put(decodeString((short) 1970, (byte) -encodedData[1653], (byte) encodedData[1569]), 443);
        map.put(decodeString((short) (positionMask | 1963), (byte) -encodedData[1653], (byte) encodedData[6]), 351);
        map.put(decodeString((short) (positionMask | 1960), (byte) encodedData[397], (byte) encodedData[4]), 559);
        map.put(decodeString((short) 1954, (byte) encodedData[129], (byte) positionMask), 543);
        map.put(decodeString((short) 1945, (byte) encodedData[9], (byte) -encodedData[5016]), 62);
        map.put(decodeString((short) (positionMask | 1915), (byte) -encodedData[29], (byte) encodedData[4]), 425);
        map.put(decodeString((short) (positionMask | 1904), (byte) encodedData[1657], (byte) encodedData[4]), 235);
        map.put(decodeString((short) (positionMask | 1899), (byte) encodedData[3458], (byte) encodedData[1654]), 464);
        map.put(decodeString((short) (positionMask | 1897), (byte) encodedData[1657], (byte) encodedData[28]), 349);
        map.put(decodeString((short) 1896, (byte) encodedData[428], (byte) encodedData[93]), 21);
        map.put(decodeString((short) 1888, (byte) encodedData[129], (byte) encodedData[146]), 512);
        map.put(decodeString((short) (positionMask | 1875), (byte) -encodedData[29], (byte) encodedData[93]), 346);
        map.put(decodeString((short) (positionMask | 1864), (byte) encodedData[129], (byte) encodedData[112]), 209);
        // Both data arguments are negated bytes here, and reading starts at index 8191 - 1859 =
        // 6332.
        map.put(decodeString((short) 1859, (byte) -encodedData[2071], (byte) -encodedData[4273]), 205);
        map.put(decodeString((short) (positionMask | 1848), (byte) encodedData[31], (byte) encodedData[81]), 556);
        map.put(decodeString((short) 1827, (byte) -encodedData[2071], (byte) encodedData[6]), 330);
        map.put(decodeString((short) (positionMask | 1816), (byte) encodedData[1657], (byte) encodedData[28]), 514);
        map.put(decodeString((short) (positionMask | 1811), (byte) encodedData[6], (byte) encodedData[428]), 130);
        // Repeats the encodedData[214] length and negated encodedData[1808] first value of the
        // 4851 entry. This one starts at index 6414 or lower.
        map.put(decodeString((short) (positionMask | 1777), (byte) encodedData[214], (byte) -encodedData[1808]), 367);
        map.put(decodeString((short) 1760, (byte) encodedData[432], (byte) -encodedData[5016]), 616);
        map.put(decodeString((short) 1744, (byte) -encodedData[29], (byte) encodedData[422]), 128);
        map.put(decodeString((short) (positionMask | 1729), (byte) encodedData[428], (byte) encodedData[4]), 461);
        map.put(decodeString((short) (positionMask | 1721), (byte) encodedData[3458], (byte) encodedData[5888]), 380);
        map.put(decodeString((short) 1723, (byte) encodedData[44], (byte) encodedData[1657]), 41);
        map.put(decodeString((short) (positionMask | 1706), (byte) encodedData[4], (byte) encodedData[31]), 315);
        map.put(decodeString((short) (positionMask | 1675), (byte) encodedData[397], (byte) encodedData[317]), 270);
        map.put(decodeString((short) (positionMask | 1665), (byte) encodedData[667], (byte) encodedData[5895]), 457);
        map.put(decodeString((short) (positionMask | 1648), (byte) encodedData[31], (byte) encodedData[63]), 149);
        map.put(decodeString((short) 1627, (byte) encodedData[397], (byte) encodedData[4]), 298);
        map.put(decodeString((short) 1617, (byte) encodedData[307], (byte) encodedData[1657]), 540);
        map.put(decodeString((short) (positionMask | 1601), (byte) encodedData[1657], (byte) encodedData[28]), 353);
        map.put(decodeString((short) 1600, (byte) -encodedData[1653], (byte) encodedData[81]), 331);
        map.put(decodeString((short) (positionMask | 1593), (byte) encodedData[422], (byte) encodedData[4]), 448);
        map.put(decodeString((short) 1578, (byte) encodedData[397], (byte) encodedData[6]), 19);
        // Literal 1568 starts at index 6623, with its length from encodedData[3458] and its first
        // value from encodedData[119].
        map.put(decodeString((short) 1568, (byte) encodedData[3458], (byte) encodedData[119]), 202);
        map.put(decodeString((short) (positionMask | 1562), (byte) -encodedData[29], (byte) encodedData[214]), 496);
        map.put(decodeString((short) 1555, (byte) encodedData[125], (byte) encodedData[81]), 181);
        map.put(decodeString((short) (positionMask | 1529), (byte) encodedData[397], (byte) encodedData[63]), 598);
        map.put(decodeString((short) 1523, (byte) encodedData[422], (byte) -encodedData[5016]), 214);
        map.put(decodeString((short) 1504, (byte) encodedData[420], (byte) -encodedData[2923]), 11);
        map.put(decodeString((short) 1489, (byte) encodedData[125], (byte) -encodedData[5016]), 407);
        map.put(decodeString((short) 1467, (byte) encodedData[129], (byte) encodedData[110]), 397);
        map.put(decodeString((short) 1458, (byte) encodedData[409], (byte) encodedData[63]), 104);
        map.put(decodeString((short) (positionMask | 1448), (byte) encodedData[129], (byte) encodedData[214]), 347);
        map.put(decodeString((short) 1443, (byte) encodedData[432], (byte) encodedData[53]), 490);
        map.put(decodeString((short) 1427, (byte) encodedData[844], (byte) encodedData[4]), 595);
        map.put(decodeString((short) (positionMask | 1419), (byte) encodedData[1657], (byte) encodedData[63]), 541);
        map.put(decodeString((short) 1418, (byte) encodedData[428], (byte) encodedData[409]), 95);
        map.put(decodeString((short) 1410, (byte) encodedData[1657], (byte) encodedData[81]), 55);
        map.put(decodeString((short) (positionMask | 1401), (byte) encodedData[420], (byte) -encodedData[5016]), 536);
        map.put(decodeString((short) (positionMask | 1386), (byte) encodedData[428], (byte) encodedData[409]), 571);
        map.put(decodeString((short) (positionMask | 1378), (byte) encodedData[4], (byte) encodedData[1657]), 250);
        map.put(decodeString((short) (positionMask | 1347), (byte) encodedData[422], (byte) -encodedData[5016]), 165);
        map.put(decodeString((short) (positionMask | 1328), (byte) encodedData[110], (byte) -encodedData[5016]), 340);
        map.put(decodeString((short) 1312, (byte) encodedData[409], (byte) encodedData[125]), 304);
        map.put(decodeString((short) 1306, (byte) -encodedData[2071], (byte) encodedData[63]), 383);
        map.put(decodeString((short) 1299, (byte) -encodedData[29], (byte) encodedData[28]), 134);
        map.put(decodeString((short) 1288, (byte) encodedData[844], (byte) encodedData[11]), 7);
        map.put(decodeString((short) (positionMask | 1280), (byte) encodedData[1657], (byte) encodedData[63]), 432);
        map.put(decodeString((short) (positionMask | 1275), (byte) encodedData[487], (byte) encodedData[4]), 517);
        map.put(decodeString((short) 1265, (byte) encodedData[428], (byte) positionMask), 15);
        map.put(decodeString((short) 1257, (byte) encodedData[146], (byte) encodedData[31]), 626);
        map.put(decodeString((short) (positionMask | 1224), (byte) encodedData[844], (byte) encodedData[119]), 261);
        // Literal 1224 starts at index 6967 and shares its number with the masked line above, so
        // the two starts coincide only when the mask adds nothing to 1224.
        map.put(decodeString((short) 1224, (byte) encodedData[3458], (byte) encodedData[409]), 138);
        map.put(decodeString((short) (positionMask | 1218), (byte) encodedData[420], (byte) -encodedData[5016]), 446);
        map.put(decodeString((short) (positionMask | 1203), (byte) encodedData[129], (byte) encodedData[4]), 577);
        map.put(decodeString((short) (positionMask | 1194), (byte) -encodedData[1653], (byte) encodedData[125]), 153);
        map.put(decodeString((short) 1195, (byte) encodedData[428], (byte) encodedData[11]), 472);
        map.put(decodeString((short) 1187, (byte) encodedData[409], (byte) encodedData[28]), 606);
        map.put(decodeString((short) (positionMask | 1177), (byte) encodedData[110], (byte) encodedData[214]), 320);
        map.put(decodeString((short) 1161, (byte) encodedData[420], (byte) encodedData[214]), 143);
        map.put(decodeString((short) 1146, (byte) -encodedData[2071], (byte) encodedData[93]), 31);
        map.put(decodeString((short) 1139, (byte) encodedData[667], (byte) -encodedData[5016]), 234);
        map.put(decodeString((short) 1122, (byte) encodedData[214], (byte) encodedData[1657]), 607);
        map.put(decodeString((short) (positionMask | 1097), (byte) encodedData[409], (byte) encodedData[6]), 463);
        map.put(decodeString((short) (positionMask | 1091), (byte) encodedData[420], (byte) encodedData[3458]), 546);
        map.put(decodeString((short) 1080, (byte) encodedData[487], (byte) -encodedData[5016]), 398);
        map.put(decodeString((short) 1066, (byte) encodedData[397], (byte) encodedData[4]), 106);
        map.put(decodeString((short) 1056, (byte) encodedData[3458], (byte) encodedData[125]), 225);
        map.put(decodeString((short) (positionMask | 1050), (byte) encodedData[307], (byte) -encodedData[5016]), 38);
        map.put(decodeString((short) 1042, (byte) encodedData[397], (byte) encodedData[214]), 335);
        map.put(decodeString((short) 1032, (byte) encodedData[667], (byte) encodedData[428]), 321);
        map.put(decodeString((short) (positionMask | 1011), (byte) encodedData[125], (byte) -encodedData[4273]), 422);
        // One of the entries with length from encodedData[16] and first value from
        // encodedData[81]. It starts at index 7198, far from the others in that set.
        map.put(decodeString((short) 993, (byte) encodedData[16], (byte) encodedData[81]), 288);
        map.put(decodeString((short) 963, (byte) encodedData[110], (byte) encodedData[81]), 49);
        map.put(decodeString((short) (positionMask | 939), (byte) encodedData[397], (byte) encodedData[93]), 587);
        map.put(decodeString((short) (positionMask | 929), (byte) -encodedData[2071], (byte) encodedData[125]), 216);
        map.put(decodeString((short) (positionMask | 922), (byte) encodedData[3458], (byte) encodedData[11]), 489);
        map.put(decodeString((short) (positionMask | 920), (byte) encodedData[63], (byte) encodedData[422]), 356);
        map.put(decodeString((short) (positionMask | 896), (byte) encodedData[307], (byte) encodedData[317]), 20);
        map.put(decodeString((short) 888, (byte) encodedData[420], (byte) encodedData[28]), 178);
        map.put(decodeString((short) 873, (byte) encodedData[214], (byte) -encodedData[5016]), 657);
        map.put(decodeString((short) (positionMask | 848), (byte) encodedData[397], (byte) encodedData[6]), 166);
        map.put(decodeString((short) 842, (byte) encodedData[667], (byte) -encodedData[5016]), 532);
        map.put(decodeString((short) 825, (byte) encodedData[1657], (byte) encodedData[28]), 105);
        map.put(decodeString((short) (positionMask | 816), (byte) encodedData[53], (byte) encodedData[81]), 191);
        map.put(decodeString((short) (positionMask | 784), (byte) encodedData[1657], (byte) encodedData[4]), 545);
        map.put(decodeString((short) (positionMask | 779), (byte) encodedData[428], (byte) encodedData[6]), 66);
        map.put(decodeString((short) (positionMask | 771), (byte) encodedData[428], (byte) encodedData[93]), 168);
        map.put(decodeString((short) (positionMask | 763), (byte) encodedData[214], (byte) encodedData[81]), 381);
        map.put(decodeString((short) 746, (byte) -encodedData[2071], (byte) encodedData[4]), 103);
        map.put(decodeString((short) 739, (byte) -encodedData[29], (byte) encodedData[16]), 108);
        map.put(decodeString((short) 728, (byte) encodedData[129], (byte) encodedData[4]), 661);
        map.put(decodeString((short) (positionMask | 715), (byte) encodedData[487], (byte) encodedData[28]), 533);
        map.put(decodeString((short) 705, (byte) encodedData[129], (byte) encodedData[93]), 119);
        map.put(decodeString((short) 696, (byte) encodedData[129], (byte) encodedData[422]), 542);
        map.put(decodeString((short) (positionMask | 683), (byte) encodedData[428], (byte) encodedData[63]), 305);
        map.put(decodeString((short) (positionMask | 675), (byte) encodedData[16], (byte) encodedData[1657]), 121);
        map.put(decodeString((short) 649, (byte) -encodedData[1653], (byte) encodedData[119]), 420);
        map.put(decodeString((short) (positionMask | 642), (byte) -encodedData[29], (byte) encodedData[28]), 237);
        map.put(decodeString((short) 635, (byte) encodedData[44], (byte) positionMask), 454);
        map.put(decodeString((short) (positionMask | 618), (byte) encodedData[63], (byte) encodedData[81]), 197);
        map.put(decodeString((short) (positionMask | 594), (byte) encodedData[844], (byte) encodedData[28]), 199);
        map.put(decodeString((short) 594, (byte) encodedData[129], (byte) encodedData[11]), 26);
        map.put(decodeString((short) 585, (byte) encodedData[9], (byte) encodedData[125]), 430);
        map.put(decodeString((short) (positionMask | 555), (byte) encodedData[409], (byte) encodedData[53]), 273);
        map.put(decodeString((short) 553, (byte) encodedData[487], (byte) -encodedData[5016]), 497);
        map.put(decodeString((short) 539, (byte) encodedData[129], (byte) encodedData[422]), 65);
        // Position 530 starts at index 7661. The first value comes from encodedData[67], the same
        // byte that supplies the position of the last entry in the table.
        map.put(decodeString((short) 530, (byte) encodedData[44], (byte) encodedData[67]), 396);
        map.put(decodeString((short) (positionMask | 513), (byte) encodedData[420], (byte) -encodedData[5016]), 204);
        map.put(decodeString((short) (positionMask | 498), (byte) encodedData[31], (byte) encodedData[81]), 400);
        map.put(decodeString((short) (positionMask | 473), (byte) encodedData[569], (byte) -encodedData[4273]), 435);
        map.put(decodeString((short) 459, (byte) encodedData[844], (byte) encodedData[11]), 651);
        map.put(decodeString((short) (positionMask | 451), (byte) encodedData[307], (byte) encodedData[6]), 269);
        map.put(decodeString((short) 443, (byte) encodedData[844], (byte) encodedData[19]), 222);
        map.put(decodeString((short) (positionMask | 435), (byte) -encodedData[1653], (byte) encodedData[112]), 309);
        map.put(decodeString((short) (positionMask | 432), (byte) encodedData[129], (byte) encodedData[214]), 255);
        map.put(decodeString((short) 427, (byte) encodedData[409], (byte) encodedData[6]), 323);
        map.put(decodeString((short) (positionMask | 417), (byte) encodedData[397], (byte) encodedData[112]), 200);
        map.put(decodeString((short) 411, (byte) encodedData[1657], (byte) encodedData[422]), 505);
        map.put(decodeString((short) (positionMask | 402), (byte) encodedData[307], (byte) encodedData[28]), 74);
        map.put(decodeString((short) 394, (byte) encodedData[125], (byte) encodedData[4]), 414);
        map.put(decodeString((short) (positionMask | 368), (byte) encodedData[307], (byte) encodedData[5895]), 486);
        map.put(decodeString((short) 360, (byte) -encodedData[1653], (byte) encodedData[4]), 372);
        map.put(decodeString((short) (positionMask | 353), (byte) encodedData[1657], (byte) encodedData[110]), 663);
        map.put(decodeString((short) 352, (byte) encodedData[9], (byte) -encodedData[5016]), 501);
        map.put(decodeString((short) (positionMask | 322), (byte) encodedData[397], (byte) encodedData[422]), 5);
        map.put(decodeString((short) (positionMask | 312), (byte) encodedData[422], (byte) -encodedData[5016]), 301);
        map.put(decodeString((short) 297, (byte) encodedData[422], (byte) -encodedData[2923]), 303);
        map.put(decodeString((short) (positionMask | 274), (byte) encodedData[397], (byte) encodedData[11]), 4);
        map.put(decodeString((short) (positionMask | 264), (byte) encodedData[16], (byte) encodedData[81]), 619);
        map.put(decodeString((short) (positionMask | 234), (byte) encodedData[44], (byte) encodedData[1654]), 30);
        // Position 225 starts at index 7966, with its first value from encodedData[1], the
        // lowest-index byte used as an argument.
        map.put(decodeString((short) 225, (byte) encodedData[397], (byte) encodedData[1]), 647);
        map.put(decodeString((short) (positionMask | 211), (byte) encodedData[307], (byte) encodedData[317]), 47);
        map.put(decodeString((short) 203, (byte) encodedData[409], (byte) encodedData[422]), 362);
        map.put(decodeString((short) (positionMask | 193), (byte) encodedData[214], (byte) encodedData[1657]), 617);
        map.put(decodeString((short) 176, (byte) encodedData[307], (byte) encodedData[4]), 29);
        map.put(decodeString((short) (positionMask | 160), (byte) -encodedData[29], (byte) encodedData[4]), 131);
        map.put(decodeString((short) 153, (byte) encodedData[487], (byte) encodedData[93]), 385);
        map.put(decodeString((short) 139, (byte) encodedData[422], (byte) -encodedData[4273]), 408);
        map.put(decodeString((short) 120, (byte) encodedData[432], (byte) encodedData[409]), 579);
        map.put(decodeString((short) 104, (byte) encodedData[397], (byte) encodedData[28]), 114);
        map.put(decodeString((short) (positionMask | 90), (byte) encodedData[397], (byte) encodedData[119]), 39);
        // Uses the mask twice: it is ORed into position 80, which gives a start of at most 8111,
        // and it is narrowed to serve as the first-value argument.
        map.put(decodeString((short) (positionMask | 80), (byte) -encodedData[1653], (byte) positionMask), 258);
        // 81 is the smallest unmasked literal position, giving start index 8110. The delta run of
        // a key this long therefore reaches index 8110 plus its length minus 2.
        map.put(decodeString((short) 81, (byte) encodedData[16], (byte) encodedData[53]), 583);
        // The last four calls take the position itself from an encodedData byte. As a
        // sign-extended byte it lies between -128 and 127, so reading starts between index 8191 -
        // 127 = 8064 and 8191 + 128 = 8319. These are the highest possible starts, and the array
        // must extend past them by each key's length minus 2.
        map.put(decodeString((short) encodedData[1347], (byte) encodedData[428], (byte) encodedData[16]), 211);
        map.put(decodeString((short) encodedData[1569], (byte) encodedData[214], (byte) encodedData[422]), 594);
        map.put(decodeString((short) encodedData[214], (byte) encodedData[125], (byte) encodedData[1657]), 86);
        // The position comes from encodedData[67], which widens to short with its sign. A stored
        // -5 would make decodeString start at index 8196.
        map.put(decodeString((short) encodedData[67], (byte) -encodedData[29], (byte) encodedData[81]), 185);
        // Each call builds and returns a fresh map and keeps no copy of it, so calling the method
        // twice decodes all 667 keys twice.
        return map;
    }

    /**
     * Consumes the next property name from the reader and returns its code, or -1 when the name is
     * not a decoded key. The name is consumed either way, so after -1 the caller still has that
     * property's value pending and must read or skip it. nextName throws IllegalStateException if
     * the next token is not a name.
     */
    @Override // zalsavel.FieldIdReader
    public final int readNameIndex(JsonReader jsonReader) throws IOException {
        // Exact String equality and hash lookup, with no trimming or case folding. The value is
        // cast to Integer and held as Number only to be unboxed below.
        Number num = (Integer) codesByName.get(jsonReader.nextName());
        // get returns null only for absent keys here, because every value put into the map is a
        // boxed int literal and never null.
        if (num == null) {
            // -1 is the "not found" result, and no stored code can equal it.
            return -1;
        }
        // Unboxes the stored code, which is in the range 0 to 666.
        return num.intValue();
    }

    /**
     * The same lookup as readNameIndex, but applied to a value via nextString. Names and values
     * therefore share one code space, and a string value spelled like a known key gets that key's
     * code. Gson's nextString also accepts a number token and returns its text, which is then
     * looked up like any other string.
     */
    @Override // zalsavel.FieldIdReader
    public final int readValueIndex(JsonReader jsonReader) throws IOException {
        // The value token is consumed even when it is not a key. nextString throws
        // IllegalStateException for tokens such as null, booleans, arrays or objects.
        Number num = (Integer) codesByName.get(jsonReader.nextString());
        // A miss is reported the same way as for names, so callers can handle both methods with
        // one -1 check.
        if (num == null) {
            return -1;
        }
        // Unboxes the code shared with readNameIndex for the same text.
        return num.intValue();
    }

    // Rebuilds a key by summing successive deltas taken from encodedData.
    private static String decodeString(short pos, short offset, int size) {
        // Positions count backwards from 8191, so 8187 maps to index 4 and 81 to 8110. A position
        // above 8191 gives a negative index, which fails only if a delta is actually read from it.
        int index = 8191 - pos;
        // All deltas are read through this local reference to the shared array.
        byte[] data = encodedData;
        // The length is 44 minus the offset argument. An offset of 40 yields 4 bytes, 43 yields 1,
        // and anything above 44 gives a negative size, which makes the allocation below throw
        // NegativeArraySizeException.
        int length = 44 - offset;
        // The first byte's value is 121 minus size. With a size in byte range it lies from -6 to
        // 249, and it is narrowed to 8 bits when stored.
        int value = 121 - size;
        // One byte per output character. The String constructor below widens each byte to one
        // char, so the result has exactly length characters.
        byte[] chars = new byte[length];
        // The loop stops after filling slot last. A length of 1 stores one byte and reads no
        // delta, and a length of 0 gives last = -1, so the first store into the empty array throws
        // ArrayIndexOutOfBoundsException.
        int last = length - 1;
        int i;
        if (data == null) {
            value += index;
            index++;
            i = 0;
        } else {
            i = 0;
        }
        // Each pass stores the running value, then adds the next delta unless the last slot was
        // just filled. For a 3-byte key starting at index 4 with first value 100 and deltas 5 and
        // -2 at indexes 4 and 5, the bytes are 100, 105 and 103; indexes 4 and 5 are read, and 6
        // is not.
        while (true) {
            // The cast keeps only the low 8 bits, so a running sum above 127 or below -128 wraps.
            // A sum of 300 is stored as 44.
            chars[i] = (byte) value;
            int next = i + 1;
            // This check comes after the store and before the next delta is read, so a key of
            // length n reads exactly n - 1 bytes from encodedData.
            if (i == last) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte b into the char b &
                // 0xFF, without any charset. Negative bytes become chars 128 to 255; for example,
                // byte -1 becomes char 255.
                return new String(chars, 0);
            }
            // Deltas are signed bytes, so consecutive stored values change by -128 to 127 before
            // narrowing.
            value += data[index];
            // Advances to the next delta, so each key consumes one contiguous run of the array.
            index++;
            i = next;
        }
    }

    /**
     * Throws the given throwable unchanged while the compiler treats it as the inferred T. The
     * cast to T is erased at run time, so a checked exception such as IOException passes through
     * without wrapping or a throws clause. The method never returns normally; the RuntimeException
     * return type only lets a call site be written as throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T erases to Throwable, so this cast never fails at run time. A null argument makes the
        // throw raise NullPointerException instead.
        throw (T) thrown;
    }
}
