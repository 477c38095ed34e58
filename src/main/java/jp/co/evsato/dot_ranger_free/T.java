/*
 * Integer indices into the game's image table, grouped by screen or purpose. IMAGE_MAX is the
 * table size, so valid indices run from 0 to 339. Inside each nested class, HEAD and TALE are the
 * first and last index of the group, both inclusive. The named entries sit between them and often
 * share a value with HEAD or TALE. The groups follow one another with no gaps, so inserting an
 * image into one group shifts every later index as well as IMAGE_MAX.
 */
package jp.co.evsato.dot_ranger_free;

public class T {

    /**
     * This is the table size, one past the highest index in use, which is T.Text.TALE at 339.
     */
    public static final int IMAGE_MAX = 340;
    /**
     * WINDOW, JAM and DESCRIPTION take the single slots 2 to 4, between BackGround and Title.
     */
    public static final int WINDOW = 2;
    /**
     * SHADOW at 26 is one image, separate from the T.Shadow group at 85 to 90. The four NUMBER
     * variants take the next slots, 27 to 30.
     */
    public static final int SHADOW = 26;
    public static final int JAM = 3;
    public static final int NUMBER = 27;
    public static final int NUMBER_S = 28;
    public static final int NUMBER_SS = 29;
    public static final int NUMBER_B = 30;

    public static final int DESCRIPTION = 4;

    // ゲーム画面
    public class BackGround{
        /**
         * BackGround covers indices 0 and 1. UNDER and TOP reuse the same two values, as HEAD and
         * TALE do.
         */
        public static final int HEAD=0;
        public static final int TALE=1;
        public static final int UNDER=0;
        public static final int TOP=1;
    }

    public class Title {
        /**
         * Title screen images run from 5 to 7, and OBJ_2 and TALE are the same index.
         */
        public static final int HEAD = 5;
        public static final int BG = 5;
        public static final int OBJ = 6;
        public static final int OBJ_2 = 7;
        public static final int TALE = 7;
    }

    public class Result {
        /**
         * Result screen images run from 8 to 14: a background, four objects, a flag, and TRANS,
         * which is also TALE.
         */
        public static final int HEAD = 8;
        public static final int BG = 8;
        public static final int OBJ_1 = 9;
        public static final int OBJ_2 = 10;
        public static final int OBJ_3 = 11;
        public static final int OBJ_4 = 12;
        public static final int FLAG = 13;
        public static final int TRANS = 14;
        public static final int TALE = 14;
    }

    public class DifSelect {
        /**
         * Difficulty select uses 15 to 17, laid out like Title.
         */
        public static final int HEAD = 15;
        public static final int BG = 15;
        public static final int OBJ = 16;
        public static final int OBJ_2 = 17;
        public static final int TALE = 17;
    }

    public class Clear{
        /**
         * Clear uses 18 to 20, with OBJ_2 also serving as TALE.
         */
        public static final int HEAD = 18;
        public static final int BG = 18;
        public static final int OBJ_1 = 19;
        public static final int OBJ_2 = 20;
        public static final int TALE = 20;
    }

    public class GameOver{
        /**
         * GameOver is a single image at 21, so HEAD, OBJ and TALE are all equal. Information at 25
         * follows the same pattern.
         */
        public static final int HEAD = 21;
        public static final int OBJ = 21;
        public static final int TALE = 21;
    }

    public class CharaSelect {
        /**
         * Character select uses 22 to 24.
         */
        public static final int HEAD = 22;
        public static final int BG = 22;
        public static final int OBJ_1 = 23;
        public static final int OBJ_2 = 24;
        public static final int TALE = 24;
    }

    public class Information{
        public static final int HEAD = 25;
        public static final int OBJ = 25;
        public static final int TALE = 25;
    }

    // キャラクター
    public class Fighter {
        /**
         * Each of the five character classes has one image, from 31 to 35, so its HEAD, BASIC and
         * TALE are the same index. The declaration order Fighter, Rogue, Mage, Monk, Hunter fixes
         * those values.
         */
        public static final int HEAD = 31;
        public static final int BASIC = 31;
        public static final int TALE = 31;
    }

    public class Rogue {
        public static final int HEAD = 32;
        public static final int BASIC = 32;
        public static final int TALE = 32;
    }

    public class Mage {
        public static final int HEAD = 33;
        public static final int BASIC = 33;
        public static final int TALE = 33;
    }

    public class Monk {
        public static final int HEAD = 34;
        public static final int BASIC = 34;
        public static final int TALE = 34;
    }

    public class Hunter {
        public static final int HEAD = 35;
        public static final int BASIC = 35;
        public static final int TALE = 35;
    }

    public class RangerCard{
        /**
         * Twelve card images run from 36 to 47, in three tiers of four. Each tier is ordered
         * fighter, mage, monk, hunter. A tier starts at 36 plus 4 times its position, so GOLD
         * starts at 36 + 8 = 44.
         */
        public static final int HEAD = 36;
        public static final int NORMAL_FIGHTER = 36;
        public static final int NORMAL_MAGE = 37;
        public static final int NORMAL_MONK = 38;
        public static final int NORMAL_HUNTER = 39;
        public static final int SILVER_FIGHTER = 40;
        public static final int SILVER_MAGE = 41;
        public static final int SILVER_MONK = 42;
        public static final int SILVER_HUNTER = 43;
        public static final int GOLD_FIGHTER = 44;
        public static final int GOLD_MAGE = 45;
        public static final int GOLD_MONK = 46;
        public static final int GOLD_HUNTER = 47;
        public static final int TALE = 47;
    }

    // エネミー
    public class Monster{
        /**
         * Monster images start at 48, and MON_n equals 48 + n - 1 up to MON_28 at 75.
         */
        public static final int HEAD = 48;
        public static final int MON_01 = 48 + 0;
        public static final int MON_02 = 48 + 1;
        public static final int MON_03 = 48 + 2;
        public static final int MON_04 = 48 + 3;
        public static final int MON_05 = 48 + 4;
        public static final int MON_06 = 48 + 5;
        public static final int MON_07 = 48 + 6;
        public static final int MON_08 = 48 + 7;
        public static final int MON_09 = 48 + 8;
        public static final int MON_10 = 48 + 9;
        public static final int MON_11 = 48 + 10;
        public static final int MON_12 = 48 + 11;
        public static final int MON_13 = 48 + 12;
        public static final int MON_14 = 48 + 13;
        public static final int MON_15 = 48 + 14;
        public static final int MON_16 = 48 + 15;
        public static final int MON_17 = 48 + 16;
        public static final int MON_18 = 48 + 17;
        public static final int MON_19 = 48 + 18;
        public static final int MON_20 = 48 + 19;
        public static final int MON_21 = 48 + 20;
        public static final int MON_22 = 48 + 21;
        public static final int MON_23 = 48 + 22;
        public static final int MON_24 = 48 + 23;
        public static final int MON_25 = 48 + 24;
        public static final int MON_26 = 48 + 25;
        public static final int MON_27 = 48 + 26;
        public static final int MON_28 = 48 + 27;
        /**
         * MON_28_EFFECT takes slot 76, so from MON_29 onward the offset is n instead of n - 1.
         * MON_29 is 77, and both MON_36 and TALE are 84.
         */
        public static final int MON_28_EFFECT = MON_28 + 1;
        public static final int MON_29 = 48 + 29;
        public static final int MON_30 = 48 + 30;
        public static final int MON_31 = 48 + 31;
        public static final int MON_32 = 48 + 32;
        public static final int MON_33 = 48 + 33;
        public static final int MON_34 = 48 + 34;
        public static final int MON_35 = 48 + 35;
        public static final int MON_36 = 48 + 36;
        public static final int TALE = 48 + 36;
    }

    public class Egg{
        /**
         * The groups are not declared in index order. After the monsters come Shadow (85 to 90),
         * Thumbnail (91 to 95), EnemyBullet (96 to 98) and Egg (99).
         */
        public static final int HEAD = 99;
        public static final int BASIC = 99;
        public static final int TALE = 99;
    }

    public class EnemyBullet{
        /**
         * Three enemy projectile images run from 96 to 98.
         */
        public static final int HEAD = 96;
        public static final int FIRE_RED = 96;
        public static final int FIRE_BLUE = 97;
        public static final int WAVE_MOTION_GUN = 98;
        public static final int TALE = 98;
    }

    public class Thumbnail{
        /**
         * Five thumbnail images run from 91 to 95, each named after a monster constant.
         */
        public static final int HEAD = 91;
        public static final int MON_10 = 91;
        public static final int MON_20 = 92;
        public static final int MON_30 = 93;
        public static final int MON_31 = 94;
        public static final int MON_32 = 95;
        public static final int TALE = 95;
    }

    public class Shadow{
        /**
         * SIZE_24 to SIZE_128 take 85 to 89, and MON_28 at 90 is also TALE.
         */
        public static final int HEAD = 85;
        public static final int SIZE_24 = 85;
        public static final int SIZE_32 = 86;
        public static final int SIZE_40 = 87;
        public static final int SIZE_64 = 88;
        public static final int SIZE_128 = 89;
        public static final int MON_28 = 90;
        public static final int TALE = 90;
    }

    // エフェクト
    public class Bullet{
        /**
         * Bullet images run from 100 to 107, with five MAGIC entries from 103 to 107.
         */
        public static final int HEAD = 100;
        public static final int DEFAULT = 100;
        public static final int ARROW = 101;
        public static final int TRAP = 102;
        public static final int MAGIC_0 = 103;
        public static final int MAGIC_1 = 104;
        public static final int MAGIC_2 = 105;
        public static final int MAGIC_3 = 106;
        public static final int MAGIC_4 = 107;
        public static final int TALE = 107;
    }

    public class Orb {
        /**
         * Orb is the single image at 108.
         */
        public static final int HEAD = 108;
        public static final int BASIC = 108;
        public static final int TALE = 108;
    }

    public class Effect{
        /**
         * Effect images run from 109 to 121, thirteen entries, with SPACETIME also serving as
         * TALE.
         */
        public static final int HEAD = 109;
        public static final int MOMENTUM = 109;
        public static final int SLASH = 110;
        public static final int HEAL_1 = 111;
        public static final int HEAL_2 = 112;
        public static final int IMPACT = 113;
        public static final int COLLISION = 114;
        public static final int LIGHT = 115;
        public static final int MON22 = 116;
        public static final int ROCK = 117;
        public static final int UNION = 118;
        public static final int UNION_2 = 119;
        public static final int JET = 120;
        public static final int SPACETIME = 121;
        public static final int TALE = 121;
    }

    public class Interface{
        /**
         * HEAD is 122, but the named entries run from 123 to 133, so index 122 has no name of its
         * own here.
         */
        public static final int HEAD = 122;
        public static final int WIN_MON = 123;
        public static final int WIN_MON_2 = 124;
        public static final int WIN_STA = 125;
        public static final int WIN_STA_2 = 126;
        public static final int WIN_LIFE = 127;
        public static final int WIN_LVUP = 128;
        public static final int WIN_DOPE = 129;
        public static final int WIN_LVUP_FT = 130;
        public static final int WIN_LVUP_MG = 131;
        public static final int WIN_LVUP_MK = 132;
        public static final int WIN_LVUP_HT = 133;
        public static final int TALE =133;
    }

    public class PauseMenu{
        /**
         * Pause menu uses 134 to 136, and WaveClearBonus at 137 is the last non-text image.
         */
        public static final int HEAD=134;
        public static final int BG=134;
        public static final int OBJ=135;
        public static final int ICON=136;
        public static final int TALE=136;
    }

    public class WaveClearBonus{
        public static final int HEAD = 137;
        public static final int OBJ = 137;
        public static final int TALE = 137;
    }

    // テキスト画像
    public class Text{
        /**
         * Text images fill 138 to 339, the rest of the table. The first five are single entries,
         * and the nested classes divide up 143 onward.
         */
        public static final int HEAD = 138;
        public static final int VERSION = 138;
        public static final int WAVE = 139;
        public static final int JOB_NAME = 140;
        public static final int SCORE = 141;
        public static final int GAMEOVER = 142;
        /**
         * This TALE matches ItoD's last index and IMAGE_MAX - 1.
         */
        public static final int TALE = 339;
        public class Title{
            /**
             * Title text runs from 143 to 147: EXIT at 143, then buttons from 144 up to
             * BUTTON_MAX, which equals TALE, giving four button slots.
             */
            public static final int HEAD = 143;
            public static final int EXIT = 143;
            public static final int BUTTON = 144;
            public static final int TALE = 147;
            public static final int BUTTON_MAX = 147;
        }
        public class Setup{
            public static final int HEAD = 148;
            public static final int STAGE = 148;
            /**
             * WAVE to WAVE_TALE covers 149 to 180, which is WAVE_MAX or 32 labels. StagePalette
             * builds its wave labels from WAVE + i.
             */
            public static final int WAVE = 149;
            public static final int WAVE_TALE = WAVE + 31;
            public static final int WAVE_MAX = 32;
            public static final int TALE = 180;
        }
        public class Load{
            /**
             * Load (181), Notice (182 to 183), Status (184 to 187) and Append (188 to 190) follow
             * one after another.
             */
            public static final int HEAD = 181;
            public static final int TALE=181;
        }
        public class Notice{
            public static final int HEAD = 182;
            public static final int MESSAGE1 = 182;
            public static final int MESSAGE2 = 183;
            public static final int TALE = 183;
        }

        public class Status{
            public static final int HEAD = 184;
            public static final int HP = 184;
            public static final int MP = 185;
            public static final int LV = 186;
            public static final int SLASH = 187;
            public static final int TALE = 187;
        }

        public class Append{
            public static final int HEAD = 188;
            public static final int ATK_PLUS = 188;
            public static final int DEF_PLUS = 189;
            public static final int LIFE_GAIN = 190;
            public static final int TALE = 190;
        }
        public class Pause{
            public static final int HEAD = 191;
            /**
             * Pause holds PARAM_MAX entries starting at HEAD, so TALE = 191 + 15 - 1 = 205.
             */
            public static final int PARAM_MAX = 15;
            public static final int TALE = HEAD+PARAM_MAX-1;
        }
        public class Debug{
            /**
             * Debug covers 206 to 237: FPS, ENEMY, and 30 slots starting at PARAM (208).
             */
            public static final int HEAD = 206;
            public static final int FPS = 206;
            public static final int ENEMY = 207;
            public static final int PARAM = 208;
            public static final int TALE = 237;
        }
        public class Log{
            /**
             * Log fills 238 to 293, which is 56 slots starting at PARAM.
             */
            public static final int HEAD = 238;
            public static final int PARAM = 238;
            public static final int TALE = 293;
        }
        public class Market{
            public static final int HEAD = 294;
            /**
             * Market uses 294 to 296 for a description and two answer images.
             */
            public static final int DESCRIPTION = 294;
            public static final int YES = 295;
            public static final int NO = 296;
            public static final int TALE = 296;
        }
        public class Ranking{
            /**
             * Ranking covers 297 to 320: TEXT, then JUNI from 298 to 308, then NAME from 309 to
             * TALE at 320.
             */
            public static final int HEAD = 297;
            public static final int TEXT = 297;
            public static final int JUNI = 298;
            public static final int NAME = 309;
            public static final int TALE = 320;
        }
        public class Information{
            public static final int HEAD = 321;
            public static final int INFO = 321;
            /**
             * Information text covers 321 to 333, thirteen slots.
             */
            public static final int TALE = 321 + 12;
        }
        public class YamakiD{
            /**
             * YamakiD is the single index 334.
             */
            public static final int HEAD = 334;
            public static final int PARAM = 334;
            public static final int TALE = 334;
        }
        public class ItoD{
            public static final int PARAM_MAX = 5;
            public static final int HEAD = 335;
            /**
             * ItoD holds PARAM_MAX entries, from 335 to 339, which closes the table.
             */
            public static final int TALE = HEAD + PARAM_MAX - 1;
        }
    }

}
