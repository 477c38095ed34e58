/*
 * Builds thirty-seven four-row arrays of MonsterStatus during class initialization and collects
 * thirty-six of them, GROUP_01 to GROUP_36, into the two-dimensional STATUS_TABLE, which is
 * indexed by group and then by variant. There are no methods, so callers read the public static
 * fields directly. Each array and each MonsterStatus object is created once and then shared by
 * every reader. In every row the eighth constructor argument equals the row's index in its array,
 * and the ninth argument is the same across a group. EGG is built the same way but is not in
 * STATUS_TABLE, so it can only be reached through its own field.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

/**
 * The class declares no constructor and has no instance fields, so creating an instance gives
 * nothing that the static fields do not already provide.
 */
public class GroupMonster {

	// Monster stats per group; each group holds one entry per variant (0-3).
	public static final MonsterStatus[] GROUP_01 = {
		new MonsterStatus (101, "DarkGoblin"   ,    12, 20  , 1.0f,    1, 0x0001, 0, 48, 51.2f),
		new MonsterStatus (210, "HobGoblin"    ,   620, 20  , 1.0f,   22,	0x0001, 1, 48, 51.2f),
		new MonsterStatus (319, "GreenGoblin"  ,  1902, 24  , 2.0f,  160,	0x0001, 2, 48, 51.2f),
		new MonsterStatus (402, "RedGoblin"    ,    67, 28  , 2.0f,    5,  0x0001, 3, 48, 51.2f),
	};

	/**
	 * The last row's seventh argument, 0x0041, is 0x0001 plus the 0x0040 bit. That bit also sets
	 * GROUP_05 apart and appears in GROUP_11, GROUP_21 and GROUP_27. The tenth argument in this
	 * and other groups is a multiple of 12.8: 38.4 is 3 × 12.8 and 51.2 is 4 × 12.8.
	 */
	public static final MonsterStatus[] GROUP_02 = {
		new MonsterStatus (102, "WolfSpider"   ,    34, 20  , 0.0f,    2,  0x0001, 0, 49, 38.4f),
		new MonsterStatus (201, "Birdeater"    ,    34, 20  , 1.0f,    3,	0x0001, 1, 49, 38.4f),
		new MonsterStatus (305, "Megarachne"   ,   156, 22  , 2.0f,   10,	0x0001, 2, 49, 38.4f),
		new MonsterStatus (417, "JumpingSpider",   968, 26  , 3.0f,   99,	0x0041, 3, 49, 38.4f),
	};

	/**
	 * The ninth argument up to GROUP_28 is the group number plus 47. Here that gives 3 + 47 = 50.
	 * The 0x2000 bit in the seventh argument appears in no other group.
	 */
	public static final MonsterStatus[] GROUP_03 = {
		new MonsterStatus (103, "", 44, 20  , 1.0f,  3,	0x2000, 0, 50, 51.2f),
		new MonsterStatus (205, "", 104, 20  , 1.0f,  16,	0x2000, 1, 50, 51.2f),
		new MonsterStatus (309, "", 226, 20  , 1.0f,  21,	0x2000, 2, 50, 51.2f),
		new MonsterStatus (422, "", 3942, 20  , 2.0f,  293,	0x2000, 3, 50, 51.2f),
	};

	/**
	 * The variant index does not order a row's values. The third argument here goes 92, 724, 368,
	 * 374, so code must not assume values grow with the index.
	 */
	public static final MonsterStatus[] GROUP_04 = {
		new MonsterStatus (104, "", 92, 20  , 0.0f,  5,  0x0012, 0, 51, 51.2f),
		new MonsterStatus (216, "", 724, 20  , 1.0f,  84,	0x0012, 1, 51, 51.2f),
		new MonsterStatus (310, "", 368, 20  , 2.0f,  27,	0x0012, 2, 51, 51.2f),
		new MonsterStatus (409, "", 374, 20  , 3.0f,  31,	0x0012, 3, 51, 51.2f),
	};

	/**
	 * Every row here has 3.0f as its fifth argument, while the fourth argument steps from 20 to 25
	 * at variant 2.
	 */
	public static final MonsterStatus[] GROUP_05 = {
		new MonsterStatus (105, "", 68, 20  , 3.0f,  7,	0x0040, 0, 52, 38.4f),
		new MonsterStatus (203, "", 92, 20  , 3.0f,  7,	0x0040, 1, 52, 38.4f),
		new MonsterStatus (302, "", 48, 25  , 3.0f,  4,	0x0040, 2, 52, 38.4f),
		new MonsterStatus (408, "", 546, 25  , 3.0f,  16,	0x0040, 3, 52, 38.4f),
	};

	/**
	 * Rows 0 and 2 share the third argument 130, and rows 1 and 3 share 54. Within each pair only
	 * the first and sixth arguments differ.
	 */
	public static final MonsterStatus[] GROUP_06 = {
		new MonsterStatus (106, "", 130, 20  , 2.0f,  10,	0x0001, 0, 53, 51.2f),
		new MonsterStatus (202, "", 54, 20  , 2.0f,  6,	0x0001, 1, 53, 51.2f),
		new MonsterStatus (303, "", 130, 20  , 2.0f,  7,	0x0001, 2, 53, 51.2f),
		new MonsterStatus (401, "", 54, 20  , 2.0f,  4,	0x0001, 3, 53, 51.2f),
	};

	/**
	 * The last row raises the fourth argument to 30, while the other rows keep 20.
	 */
	public static final MonsterStatus[] GROUP_07 = {
		new MonsterStatus (107, "", 440, 20  , 0.0f,  12,	0x0010, 0, 54, 51.2f),
		new MonsterStatus (204, "", 240, 20  , 0.0f,  13,	0x0010, 1, 54, 51.2f),
		new MonsterStatus (301, "", 94, 20  , 1.0f,  2,	0x0010, 2, 54, 51.2f),
		new MonsterStatus (411, "", 1480, 30  , 1.0f,  48,	0x0010, 3, 54, 51.2f),
	};

	/**
	 * The fourth argument here rises through 20, 20, 26, 28 as the variant index rises.
	 */
	public static final MonsterStatus[] GROUP_08 = {
		new MonsterStatus (108, "", 238, 20  , 1.0f,  15,	0x0004, 0, 55, 51.2f),
		new MonsterStatus (208, "", 535, 20  , 1.0f,  20,	0x0004, 1, 55, 51.2f),
		new MonsterStatus (312, "", 564, 26  , 1.0f,  30,	0x0004, 2, 55, 51.2f),
		new MonsterStatus (404, "", 298, 28  , 1.0f,  10,	0x0004, 3, 55, 51.2f),
	};

	/**
	 * The fifth argument is 0.0f in all four rows.
	 */
	public static final MonsterStatus[] GROUP_09 = {
		new MonsterStatus (109, "", 158, 20  , 0.0f,  18,	0x0020, 0, 56, 38.4f),
		new MonsterStatus (207, "", 182, 20  , 0.0f,  18,	0x0020, 1, 56, 38.4f),
		new MonsterStatus (307, "", 192, 20  , 0.0f,  17,	0x0020, 2, 56, 38.4f),
		new MonsterStatus (403, "", 89, 22  , 0.0f,  10,	0x0020, 3, 56, 38.4f),
	};

	/**
	 * This is the first group whose fourth argument drops to single digits, here 2 or 3, and whose
	 * tenth argument is 128.0, which is 10 × 12.8. Groups 20, 30 to 33, 35 and 36 also use small
	 * fourth arguments.
	 */
	public static final MonsterStatus[] GROUP_10 = {
		new MonsterStatus (110, "", 1520, 2  , 1.0f,  224,	0x1800, 0, 57, 128.0f),
		new MonsterStatus (230, "", 78400, 2  , 1.0f,  1680,	0x1800, 1, 57, 128.0f),
		new MonsterStatus (325, "", 45000, 3  , 1.0f,  2520,	0x1800, 2, 57, 128.0f),
		new MonsterStatus (407, "", 3200, 3  , 1.0f,  640,	0x1800, 3, 57, 128.0f),
	};

	public static final MonsterStatus[] GROUP_11 = {
		new MonsterStatus (111, "", 248, 20  , 3.0f,  26,	0x0044, 0, 58, 51.2f),
		new MonsterStatus (221, "", 3620, 20  , 3.0f,  351,	0x0044, 1, 58, 51.2f),
		new MonsterStatus (327, "", 7680, 30  , 3.0f,  238,	0x0044, 2, 58, 51.2f),
		new MonsterStatus (418, "", 852, 30  , 3.0f,  90,	0x0044, 3, 58, 51.2f),
	};

	/**
	 * The tenth argument 64.0 is 5 × 12.8, the step used by the other 64.0 groups.
	 */
	public static final MonsterStatus[] GROUP_12 = {
		new MonsterStatus (112, "", 316, 20  , 1.0f,  32,	0x0002, 0, 59, 64.0f),
		new MonsterStatus (212, "", 362, 20  , 1.0f,  25,	0x0002, 1, 59, 64.0f),
		new MonsterStatus (304, "", 201, 20  , 1.0f,  8,	0x0002, 2, 59, 64.0f),
		new MonsterStatus (419, "", 1378, 20  , 2.0f,  148,	0x0002, 3, 59, 64.0f),
	};

	public static final MonsterStatus[] GROUP_13 = {
		new MonsterStatus (113, "", 658, 20  , 0.0f,  48,	0x0210, 0, 60, 51.2f),
		new MonsterStatus (215, "", 860, 20  , 0.0f,  58,	0x0210, 1, 60, 51.2f),
		new MonsterStatus (313, "", 1214, 20  , 1.0f,  41,	0x0210, 2, 60, 51.2f),
		new MonsterStatus (420, "", 11570, 20  , 1.0f,  188,	0x0210, 3, 60, 51.2f),
	};

	public static final MonsterStatus[] GROUP_14 = {
		new MonsterStatus (114, "", 358, 20  , 1.0f,  56,	0x0100, 0, 61, 38.4f),
		new MonsterStatus (220, "", 1136, 20  , 1.0f,  264,	0x0100, 1, 61, 38.4f),
		new MonsterStatus (316, "", 622, 20  , 1.0f,  89,	0x0100, 2, 61, 38.4f),
		new MonsterStatus (413, "", 652, 20  , 1.0f,  60,	0x0100, 3, 61, 38.4f),
	};

	public static final MonsterStatus[] GROUP_15 = {
		new MonsterStatus (115, "", 572, 20  , 1.0f,  82,	0x0024, 0, 62, 64.0f),
		new MonsterStatus (213, "", 648, 20  , 1.0f,  33,	0x0024, 1, 62, 64.0f),
		new MonsterStatus (320, "", 1890, 20  , 1.0f,  208,	0x0024, 2, 62, 64.0f),
		new MonsterStatus (423, "", 3620, 20  , 1.0f,  318,	0x0024, 3, 62, 64.0f),
	};

	/**
	 * The last row's seventh argument, 0x0846, is the group's 0x0806 plus the 0x0040 bit, the same
	 * one-bit change as in GROUP_02.
	 */
	public static final MonsterStatus[] GROUP_16 = {
		new MonsterStatus (116, "", 540, 20  , 1.0f,  127,	0x0806, 0, 63, 51.2f),
		new MonsterStatus (223, "", 2480, 20  , 2.0f,  322,	0x0806, 1, 63, 51.2f),
		new MonsterStatus (314, "", 372, 20  , 2.0f,  52,	0x0806, 2, 63, 51.2f),
		new MonsterStatus (424, "", 4141, 20  , 3.0f,  267,	0x0846, 3, 63, 51.2f),
	};

	public static final MonsterStatus[] GROUP_17 = {
		new MonsterStatus (117, "", 1272, 20  , 1.0f,  144,	0x0410, 0, 64, 51.2f),
		new MonsterStatus (228, "", 12180, 30  , 1.0f,  189,	0x0410, 1, 64, 51.2f),
		new MonsterStatus (324, "", 7890, 26  , 1.0f,  240,	0x0410, 2, 64, 51.2f),
		new MonsterStatus (421, "", 8940, 30  , 1.0f,  156,	0x0410, 3, 64, 51.2f),
	};

	public static final MonsterStatus[] GROUP_18 = {
		new MonsterStatus (118, "", 864, 20  , 0.0f,  172,	0x0008, 0, 65, 64.0f),
		new MonsterStatus (229, "", 9240, 30  , 0.0f,  134,	0x0008, 1, 65, 64.0f),
		new MonsterStatus (317, "", 2250, 20  , 0.0f,  151,	0x0008, 2, 65, 64.0f),
		new MonsterStatus (426, "", 10600, 30  , 0.0f,  289,	0x0008, 3, 65, 64.0f),
	};

	/**
	 * From this group on, most seventh arguments include the 0x100000 bit. Written in six hex
	 * digits, 0x100000 is 1048576, which still fits in an int.
	 */
	public static final MonsterStatus[] GROUP_19 = {
		new MonsterStatus (119, "", 764, 20  , 1.0f,  198,	0x100020, 0, 66, 64.0f),
		new MonsterStatus (222, "", 2340, 20  , 1.0f,  334,	0x100020, 1, 66, 64.0f),
		new MonsterStatus (321, "", 1520, 20  , 1.0f,  222,	0x100020, 2, 66, 64.0f),
		new MonsterStatus (430, "", 2920, 30  , 1.0f,  117,	0x100020, 3, 66, 64.0f),
	};

	/**
	 * The seventh argument 0x101080 combines the 0x100000, 0x1000 and 0x0080 bits. The 0x1000 bit
	 * is also part of GROUP_10's 0x1800.
	 */
	public static final MonsterStatus[] GROUP_20 = {
		new MonsterStatus (120, "", 15800, 1  , 0.0f,  5136,	0x101080, 0, 67, 128.0f),
		new MonsterStatus (209, "", 2480, 2  , 0.0f,  112,	0x101080, 1, 67, 128.0f),
		new MonsterStatus (318, "", 9920, 3  , 0.0f,  1254,	0x101080, 2, 67, 128.0f),
		new MonsterStatus (427, "", 62840, 3  , 0.0f,  2426,	0x101080, 3, 67, 128.0f),
	};

	public static final MonsterStatus[] GROUP_21 = {
		new MonsterStatus (121, "", 1260, 20  , 3.0f,  224,	0x0042, 0, 68, 38.4f),
		new MonsterStatus (206, "", 98, 20  , 3.0f,  17,	0x0042, 1, 68, 38.4f),
		new MonsterStatus (322, "", 1460, 20  , 3.0f,  247,	0x0042, 2, 68, 38.4f),
		new MonsterStatus (405, "", 118, 20  , 3.0f,  15,	0x0042, 3, 68, 38.4f),
	};

	public static final MonsterStatus[] GROUP_22 = {
		new MonsterStatus (122, "", 4200, 20  , 2.0f,  240,	0x100006, 0, 69, 64.0f),
		new MonsterStatus (231, "", 9998, 30  , 2.0f,  124,	0x100006, 1, 69, 64.0f),
		new MonsterStatus (323, "", 1380, 20  , 2.0f,  281,	0x100006, 2, 69, 64.0f),
		new MonsterStatus (428, "", 15480, 30  , 2.0f,  240,	0x100006, 3, 69, 64.0f),
	};

	public static final MonsterStatus[] GROUP_23 = {
		new MonsterStatus (123, "", 2050, 20  , 2.0f,  280,	0x100060, 0, 70, 38.4f),
		new MonsterStatus (211, "", 480, 20  , 2.0f,  24,	0x100060, 1, 70, 38.4f),
		new MonsterStatus (311, "", 508, 20  , 2.0f,  34,	0x100060, 2, 70, 38.4f),
		new MonsterStatus (412, "", 542, 20  , 2.0f,  58,	0x100060, 3, 70, 38.4f),
	};

	public static final MonsterStatus[] GROUP_24 = {
		new MonsterStatus (125, "", 1980, 30  , 1.0f,  328,	0x100024, 0, 71, 64.0f),
		new MonsterStatus (219, "", 1260, 20  , 1.0f,  242,	0x100024, 1, 71, 64.0f),
		new MonsterStatus (328, "", 2460, 30  , 1.0f,  219,	0x100024, 2, 71, 64.0f),
		new MonsterStatus (414, "", 580, 20  , 1.0f,  106,	0x100024, 3, 71, 64.0f),
	};

	public static final MonsterStatus[] GROUP_25 = {
		new MonsterStatus (126, "", 5256, 30  , 0.0f,  252,	0x0010, 0, 72, 64.0f),
		new MonsterStatus (226, "", 11400, 30  , 0.0f,  216,	0x0010, 1, 72, 64.0f),
		new MonsterStatus (315, "", 840, 20  , 1.0f,  67,	0x0010, 2, 72, 64.0f),
		new MonsterStatus (415, "", 960, 20  , 1.0f,  118,	0x0010, 3, 72, 64.0f),
	};

	public static final MonsterStatus[] GROUP_26 = {
		new MonsterStatus (127, "", 3840, 30  , 2.0f,  236,	0x0008, 0, 73, 64.0f),
		new MonsterStatus (214, "", 380, 20  , 2.0f,  42,	0x0008, 1, 73, 64.0f),
		new MonsterStatus (331, "", 7600, 30  , 2.0f,  112,	0x0008, 2, 73, 64.0f),
		new MonsterStatus (431, "", 7950, 30  , 2.0f,  102,	0x0008, 3, 73, 64.0f),
	};

	public static final MonsterStatus[] GROUP_27 = {
		new MonsterStatus (128, "", 4680, 30  , 2.0f,  198,	0x100044, 0, 74, 64.0f),
		new MonsterStatus (225, "", 5320, 30  , 2.0f,  232,	0x100044, 1, 74, 64.0f),
		new MonsterStatus (306, "", 118, 20  , 2.0f,  14,	0x100044, 2, 74, 64.0f),
		new MonsterStatus (410, "", 422, 20  , 2.0f,  45,	0x100044, 3, 74, 64.0f),
	};

	public static final MonsterStatus[] GROUP_28 = {
		new MonsterStatus (129, "", 5840, 30  , 0.0f,  165,	0x100010, 0, 75, 51.2f),
		new MonsterStatus (217, "", 1024, 20  , 0.0f,  108,	0x100010, 1, 75, 51.2f),
		new MonsterStatus (329, "", 10100, 30  , 0.0f,  163,	0x100010, 2, 75, 51.2f),
		new MonsterStatus (406, "", 540, 20  , 0.0f,  17,	0x100010, 3, 75, 51.2f),
	};

	/**
	 * The ninth argument jumps from 75 in GROUP_28 to 77 here, so no group uses 76. From here on
	 * it is the group number plus 48, for example 29 + 48 = 77 and 36 + 48 = 84.
	 */
	public static final MonsterStatus[] GROUP_29 = {
		new MonsterStatus (131, "", 6940, 30  , 0.0f,  134,	0x4000, 0, 77, 51.2f),
		new MonsterStatus (224, "", 7480, 26  , 1.0f,  275,	0x4000, 1, 77, 51.2f),
		new MonsterStatus (326, "", 4480, 30  , 2.0f,  245,	0x4000, 2, 77, 51.2f),
		new MonsterStatus (425, "", 4800, 30  , 2.0f,  258,	0x4000, 3, 77, 51.2f),
	};

	/**
	 * The seventh argument 0x06 is the same int as 0x0006. The tenth argument 204.8 is 16 × 12.8.
	 * Every row has 1 as its fourth argument.
	 */
	public static final MonsterStatus[] GROUP_30 = {
		new MonsterStatus (124, "", 99800, 1  , 0.0f,  312,	0x06, 0, 78, 204.8f),
		new MonsterStatus (227, "", 180000, 1  , 1.0f,  1580,	0x06, 1, 78, 204.8f),
		new MonsterStatus (308, "", 12800, 1  , 1.0f,  104,	0x06, 2, 78, 204.8f),
		new MonsterStatus (429, "", 194200, 1  , 2.0f,  1940,	0x06, 3, 78, 204.8f),
	};

	public static final MonsterStatus[] GROUP_31 = {
		new MonsterStatus (130, "", 174000, 1  , 2.0f,  1820,	0x100010, 0, 79, 128.0f),
		new MonsterStatus (218, "", 28400, 1  , 2.0f,  3200,	0x100010, 1, 79, 128.0f),
		new MonsterStatus (330, "", 286400, 1  , 2.0f,  1480,	0x100010, 2, 79, 128.0f),
		new MonsterStatus (416, "", 42000, 1  , 2.0f,  1720,	0x100010, 3, 79, 128.0f),
	};

	/**
	 * Every row shares the sixth argument 2000 and the tenth argument 256.0 (20 × 12.8), the
	 * largest in the table.
	 */
	public static final MonsterStatus[] GROUP_32 = {
		new MonsterStatus (132, "", 198000, 1  , 0.0f,  2000,	0x100006, 0, 80, 256.0f),
		new MonsterStatus (232, "", 249000, 1  , 0.0f,  2000,	0x100006, 1, 80, 256.0f),
		new MonsterStatus (332, "", 286000, 1  , 0.0f,  2000,	0x100006, 2, 80, 256.0f),
		new MonsterStatus (432, "", 324000, 1  , 0.0f,  2000,	0x100006, 3, 80, 256.0f),
	};

	/**
	 * Row 0 repeats the first five arguments of GROUP_30's row 0 (124, 99800, 1, 0.0f, 312). Rows
	 * 1 to 3 take their sixth arguments 1580, 104 and 1940 from GROUP_30's rows 1 to 3. Rows 1 to
	 * 3 all use first argument 133, so a lookup keyed on that argument cannot tell them apart.
	 */
	public static final MonsterStatus[] GROUP_33 = {
		new MonsterStatus (124, "", 99800, 1  , 0.0f,  312,	0x100000, 0, 81, 51.2f),
		new MonsterStatus (133, "", 90000, 2  , 0.0f,  1580,	0x100000, 1, 81, 51.2f),
		new MonsterStatus (133, "", 2600, 3  , 0.0f,  104,	0x100000, 2, 81, 51.2f),
		new MonsterStatus (133, "", 48550, 4  , 0.0f,  1940,	0x100000, 3, 81, 51.2f),
	};

	/**
	 * The sixth argument is 100 in all four rows, and only variant 2 has a fifth argument of 2.0f.
	 */
	public static final MonsterStatus[] GROUP_34 = {
		new MonsterStatus (134, "", 5800, 20  , 1.0f,  100,	0x100000, 0, 82, 51.2f),
		new MonsterStatus (234, "", 6200, 20  , 1.0f,  100,	0x100000, 1, 82, 51.2f),
		new MonsterStatus (334, "", 7800, 20  , 2.0f,  100,	0x100000, 2, 82, 51.2f),
		new MonsterStatus (434, "", 8400, 20  , 1.0f,  100,	0x100000, 3, 82, 51.2f),
	};

	/**
	 * The first arguments 120, 209, 318 and 427 are the same as GROUP_20's, so that argument is
	 * not unique across the table. The third argument is 0 in every row, and the fourth steps
	 * through 4, 8, 12, 12.
	 */
	public static final MonsterStatus[] GROUP_35 = {
		new MonsterStatus (120, "", 0, 4  , 0.0f,  1284,	0x100020, 0, 83, 64.0f),
		new MonsterStatus (209, "", 0, 8  , 0.0f,  25,	0x100020, 1, 83, 64.0f),
		new MonsterStatus (318, "", 0, 12  , 0.0f,  104,	0x100020, 2, 83, 64.0f),
		new MonsterStatus (427, "", 0, 12  , 0.0f,  113,	0x100020, 3, 83, 64.0f),
	};

	/**
	 * The first arguments 130, 218, 330 and 416 repeat GROUP_31's. The fourth argument steps
	 * through 4, 8, 12, 16.
	 */
	public static final MonsterStatus[] GROUP_36 = {
		new MonsterStatus (130, "", 10800, 4  , 1.0f,  78,	0x100020, 0, 84, 51.2f),
		new MonsterStatus (218, "", 444, 8  , 1.0f,  198,	0x100020, 1, 84, 51.2f),
		new MonsterStatus (330, "", 1980, 12  , 1.0f,  8,	0x100020, 2, 84, 51.2f),
		new MonsterStatus (416, "", 164, 16  , 1.0f,  121,	0x100020, 3, 84, 51.2f),
	};

	/**
	 * The first, third, fourth and fifth arguments are zero in every row, and the sixth alternates
	 * 200 and 100. The ninth argument 99 lies outside the 48 to 84 range used by the groups.
	 * Because this array is not in STATUS_TABLE, code that walks the table never reaches it.
	 */
	public static final MonsterStatus[] EGG = {
		new MonsterStatus (0, "", 0, 0, 0.0f,  200,  0x100000, 0, 99, 51.2f),
		new MonsterStatus (0, "", 0, 0, 0.0f,  100,  0x100000, 1, 99, 51.2f),
		new MonsterStatus (0, "", 0, 0, 0.0f,  200,  0x100000, 2, 99, 51.2f),
		new MonsterStatus (0, "", 0, 0, 0.0f,  100,  0x100000, 3, 99, 51.2f),
	};

	/**
	 * Static fields are initialized in textual order, so this table must stay below the GROUP_
	 * fields. If it were moved above them, the qualified forward references would still compile
	 * but would read null. Index 0 is GROUP_01 and index 35 is GROUP_36, so the length is 36. For
	 * example, STATUS_TABLE[9][1] is GROUP_10's row with first argument 230 and eighth argument 1.
	 * The entries are the same array objects as the GROUP_ fields, so a write through either name
	 * is seen through both.
	 */
	public static final MonsterStatus[][] STATUS_TABLE = {
		GroupMonster.GROUP_01,
		GroupMonster.GROUP_02,
		GroupMonster.GROUP_03,
		GroupMonster.GROUP_04,
		GroupMonster.GROUP_05,
		GroupMonster.GROUP_06,
		GroupMonster.GROUP_07,
		GroupMonster.GROUP_08,
		GroupMonster.GROUP_09,
		GroupMonster.GROUP_10,
		GroupMonster.GROUP_11,
		GroupMonster.GROUP_12,
		GroupMonster.GROUP_13,
		GroupMonster.GROUP_14,
		GroupMonster.GROUP_15,
		GroupMonster.GROUP_16,
		GroupMonster.GROUP_17,
		GroupMonster.GROUP_18,
		GroupMonster.GROUP_19,
		GroupMonster.GROUP_20,
		GroupMonster.GROUP_21,
		GroupMonster.GROUP_22,
		GroupMonster.GROUP_23,
		GroupMonster.GROUP_24,
		GroupMonster.GROUP_25,
		GroupMonster.GROUP_26,
		GroupMonster.GROUP_27,
		GroupMonster.GROUP_28,
		GroupMonster.GROUP_29,
		GroupMonster.GROUP_30,
		GroupMonster.GROUP_31,
		GroupMonster.GROUP_32,
		GroupMonster.GROUP_33,
		GroupMonster.GROUP_34,
		GroupMonster.GROUP_35,
		GroupMonster.GROUP_36, };

}
