/*
 * Defines the numeric tile codes stored in level data, plus a few string constants. The codes are
 * grouped by kind: grass and terrain pieces, liquids, spikes, switches, animated coin and question
 * blocks, design and background changers, teleport pairs, and SPAWN_ codes named after items,
 * enemies and platforms. Blocklistener treats QUESTION_BLOCK_START to QUESTION_BLOCK_END and
 * COIN_START to COIN_END as inclusive frame ranges and rewrites those tiles in place, so each of
 * those ranges must stay contiguous.
 */
package com.lantelin.adventure;

public class Blocks {
	/**
	 * These strings are kept beside the numeric codes but are not tile values.
	 */
	public static final String cENTITIES = "entities";
	public static final String cENTITY = "entity";
	public static final String cCOIN = "coin";
			
	public static final int START = 1;
	public static final int STOP = 2;

	/**
	 * The values are not listed in numeric order. Before adding a code, search the whole class for
	 * its value, because nothing enforces uniqueness.
	 */
	public static final int	ICE  				= 61;
	public static final int	WATER  				= 60;
	/**
	 * LAVA_POP_1 and LAVA_POP_2 sit directly below LAVA, at 57 and 58.
	 */
	public static final int	LAVA 				= 59;
	public static final int	LAVA_POP_1			= 57;
	public static final int	LAVA_POP_2			= 58;
	public static final int	FILL_GRASS			= 56;
	/**
	 * The four spikes take 52 to 55 in the order top, bottom, right, left.
	 */
	public static final int	SPIKE_T				= 52;
	public static final int	SPIKE_B 			= 53;
	public static final int	SPIKE_R				= 54;
	public static final int	SPIKE_L				= 55;
	public static final int	SWITCH_PRESSED 		= 51;
	public static final int	SWITCH 				= 50;
	public static final int	SWITCH_BLOCK_1 		= 49;
	public static final int	SWITCH_BLOCK_0 		= 48;
	/**
	 * QUESTION_BLOCK_END and COIN_END close ranges whose start values are declared further down:
	 * 35 to 40 for question blocks and 41 to 44 for coins, back to back with no gap.
	 */
	public static final int	QUESTION_BLOCK_END	= 40;
	public static final int	COIN_END				= 44;
	public static final int	SPAWN_STAR1			= 45;
	public static final int	SPAWN_STAR2			= 46;
	public static final int	SPAWN_STAR3         = 47;
	public static final int	WANDSPRUNG_LINKS	= 177;
	public static final int	WANDSPRUNG_RECHTS	= 178;
	
	public static final int BLOCK_INVISIBLE 	= 162;
	
	public static final int INSTABILER_BLOCK	= 169;
	public static final int	WECHSELNDER_BLOCK_ROT   = 180;
	public static final int	WECHSELNDER_BLOCK_GRUEN = 179;
	/**
	 * The solid coloured blocks take 134 to 137: orange, pink, red, green.
	 */
	public static final int	BLOCK_SOLID_RED		= 136;
	public static final int	BLOCK_SOLID_PINK	= 135;
	public static final int	BLOCK_SOLID_ORANGE	= 134;
	public static final int	BLOCK_SOLID_GREEN	= 137;

	public static final int	WOODEN_SWITCH			= 175;
	public static final int	WOODEN_SWITCH_PRESSED	= 176;
	
	/**
	 * The design changers are not contiguous (74 to 77, then 122 and 123), so a single range test
	 * cannot cover all six. The background changers, 129 to 133, are contiguous.
	 */
	public static final int	CHANGE_TO_DESIGN_1  = 74;
	public static final int	CHANGE_TO_DESIGN_2  = 75;
	public static final int	CHANGE_TO_DESIGN_3  = 76;
	public static final int	CHANGE_TO_DESIGN_4  = 77;
	public static final int	CHANGE_TO_DESIGN_5  = 122;
	public static final int	CHANGE_TO_DESIGN_6  = 123;
	public static final int	CHANGE_TO_BACKGROUND1		= 129;
	public static final int	CHANGE_TO_BACKGROUND2		= 130;
	public static final int	CHANGE_TO_BACKGROUND3		= 131;
	public static final int	CHANGE_TO_BACKGROUND4		= 132;
	public static final int	CHANGE_TO_BACKGROUND5		= 133;
	
	public static final int	PATTFORM_STOPPER    		= 80;

	public static final int	COIN_START    		= 41;
	public static final int	QUESTION_BLOCK_START = 35;

	public static final int	BLOCK_TOP    		= 62;
	
	public static final int	BLOCK_BREAKABLE    	= 33;
	public static final int	BLOCK_SOLID		    = 34;

		
	
	public static final int	SPAWN_HEART   		 = 73;
	public static final int	SPAWN_COIN    		 = 72;	
	public static final int	SPAWN_FLAG    		 = 67;

	public static final int	SPAWN_TRANK_GRUEN    = 170;
	public static final int	SPAWN_TRANK_ROT      = 173;
	public static final int	SPAWN_TRANK_BLAU     = 174;
	
	public static final int	SPAWN_TRAMPOLIN      = 81;
	public static final int	SPAWN_TRAMPOLIN_2    = 161;
	/**
	 * Cannons: the first set is 82 to 85 in the order R, L, T, B, and the _2 set is 157 to 160 in
	 * the same order.
	 */
	public static final int	SPAWN_CANNON_L_2     = 158;
	public static final int	SPAWN_CANNON_R_2     = 157;
	public static final int	SPAWN_CANNON_T_2     = 159;
	public static final int	SPAWN_CANNON_B_2     = 160;
	public static final int	SPAWN_CANNON_L       = 83;
	public static final int	SPAWN_CANNON_T       = 84;
	public static final int	SPAWN_CANNON_B       = 85;
	public static final int	SPAWN_CANNON_R       = 82;

	public static final int	SPAWN_FLOWER_MOVE_UP = 68;
	public static final int	SPAWN_FLOWER_MOVE_DOWN = 69;
	public static final int	SPAWN_FLOWER_MOVE_UP_TOP = 71;
	public static final int	SPAWN_FLOWER_MOVE_DOWN_TOP = 70;
	/**
	 * In each of these pairs, the RIGHT code is one below the LEFT code: 65/66, 86/87, 88/89,
	 * 90/91.
	 */
	public static final int	SPAWN_GEGNER1_LEFT = 66;
	public static final int	SPAWN_GEGNER1_RIGHT = 65;
	public static final int	SPAWN_GEGNER2_RIGHT = 86;
	public static final int	SPAWN_GEGNER2_LEFT = 87;
	public static final int	SPAWN_GEGNER3_LEFT = 89;
	public static final int	SPAWN_GEGNER3_RIGHT = 88;
	public static final int	SPAWN_GEGNER4_RIGHT = 90;
	public static final int	SPAWN_GEGNER4_LEFT = 91;
    
	public static final int	SPAWN_GEGNER_FLIEGEND_1     = 163;
	public static final int	SPAWN_GEGNER_FLIEGEND_2     = 164;
	public static final int	SPAWN_GEGNER_FLIEGEND_FAST_1 = 165;
	public static final int	SPAWN_GEGNER_FLIEGEND_FAST_2 = 166; 
	
	public static final int	SPAWN_ROLLENDE_KUGEL_LINKS      = 167;
	public static final int	SPAWN_ROLLENDE_KUGEL_RECHTS     = 168;
	
	public static final int	SPAWN_GEGNER_ORANGE_1     = 171;
	public static final int	SPAWN_GEGNER_ORANGE_2     = 172;
	
	public static final int	SPAWN_GEGNER_DECKE_LINKS     = 181;
	public static final int	SPAWN_GEGNER_DECKE_RECHTS    = 182;
	public static final int	SPAWN_GEGNER_SPRINGEND_LINKS     = 183;
	public static final int	SPAWN_GEGNER_SPRINGEND_RECHTS    = 184;
	public static final int	SPAWN_GEGNER_WURM_LINKS     = 185;
	public static final int	SPAWN_GEGNER_WURM_RECHTS    = 186;
	
	public static final int	SPAWN_PLATTFORM_SENKRECHT		 = 79;
	public static final int	SPAWN_PLATTFORM_WAAGERECHT		 = 78;
		
	public static final int	SPAWN_3KREISENDE_PLATTFORMEN	 = 118;
	public static final int	SPAWN_5KREISENDE_PLATTFORMEN	 = 119;
	public static final int	SPAWN_7KREISENDE_PLATTFORMEN	 = 120;
	
	public static final int	SPAWN_KREISENDE_PLATTFORMEN_GREEN	 = 121;
	
	public static final int	SPAWN_ROTATING_FIRE1	 = 150;
	public static final int	SPAWN_ROTATING_FIRE2	 = 151;
	public static final int	SPAWN_ROTATING_FIRE3	 = 152;
	
	/**
	 * Water bubble directions run up 153, down 154, right 155, left 156.
	 */
	public static final int	SPAWN_WATER_BUBBLES_UP	 = 153;
	public static final int	SPAWN_WATER_BUBBLES_RIGHT	 = 155;
	public static final int	SPAWN_WATER_BUBBLES_LEFT	 = 156;
	public static final int	SPAWN_WATER_BUBBLES_DOWN = 154;
	
	public static final int GRASS_TOP             = 3; 
	public static final int GRASS_TOP_LEFT		  = 7;
	public static final int GRASS_LEFT            = 8;
	public static final int GRASS_DIRT            = 4;

	public static final int GRASS_RIGHT            = 6;
	public static final int GRASS_TOP_RIGHT        = 5;

	public static final int GRASS_CORNER_RT        = 14;
	public static final int GRASS_CORNER_RT_SLOPE  = 26;
	public static final int GRASS_DIRT_RBORDER     = 12;
	public static final int GRASS_CORNER_RB        = 15;
	public static final int GRASS_DIRT_2		   = 20;
	public static final int GRASS_DIRT_LBORDER     = 11;
	public static final int GRASS_CORNER_LB        = 16;
	public static final int GRASS_CORNER_LT        = 13;
	public static final int GRASS_CORNER_LT_SLOPE  = 25;
	public static final int GRASS_SLOPE_DOWN_2     = 23;
	public static final int GRASS_TOP_RBORDER      = 10;
	/**
	 * GRASS_END shares the value 26 with GRASS_CORNER_RT_SLOPE, so grass pieces fill every value
	 * from GRASS_TOP (3) to 26.
	 */
	public static final int GRASS_END              = 26;
	public static final int GRASS_TOP_LBORDER      = 9;
	public static final int GRASS_SLOPE_UP_2       = 24;
	public static final int GRASS_SLOPE_UP         = 21;
	public static final int GRASS_SLOPE_DOWN       = 22;
	public static final int GRASS_BUTTOM           = 17;
	public static final int GRASS_BUTTOM_LEFT      = 19;
	public static final int GRASS_BUTTOM_RIGHT     = 18;

	/**
	 * Tube pieces take 27 to 31, directly after the grass range.
	 */
	public static final int TUBE                   = 30;
	public static final int TUBE_DOWN              = 31;
	public static final int TUBE_LEFT              = 28;
	public static final int TUBE_RIGHT             = 27;
	public static final int TUBE_TOP               = 29;

	public static final int FISCH_RIGHT            = 94;
	public static final int FISCH_LEFT             = 93;
	public static final int FISCH2                 = 95;

	/**
	 * Teleport pairs: each START is odd and its END is START + 1. Pair n starts at 95 + 2n, for
	 * example pair 1 is 97/98 and pair 6 is 107/108.
	 */
	public static final int TELEPORT_START_1       = 97;
	public static final int TELEPORT_END_1         = 98;
		
	public static final int TELEPORT_START_2       = 99;
	public static final int TELEPORT_END_2         = 100;
	
	public static final int TELEPORT_START_3       = 101;
	public static final int TELEPORT_END_3         = 102;
	
	public static final int TELEPORT_START_4       = 103;
	public static final int TELEPORT_END_4         = 104;
	
	public static final int TELEPORT_START_5       = 105;
	public static final int TELEPORT_END_5         = 106;
	
	public static final int TELEPORT_START_6       = 107;
	public static final int TELEPORT_END_6         = 108;
	
	public static final int SPAWN_BLUE_PLATTFORM   = 92;
	
	/**
	 * AIR is 0, the lowest value in the class, just below START (1) and STOP (2).
	 */
	public static final int AIR                    = 0;
}
