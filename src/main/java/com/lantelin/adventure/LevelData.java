/*
 * Holds the level's tiles as a two-layer short grid indexed [x][y][layer], 1000 by 70. Getters
 * return 0 before createWorld, but setters need it first.
 */
package com.lantelin.adventure;

public class LevelData {
	
	private short[][][] Blocke; //Die Blöcke der Welt
	private int X_Welt = 1000;
	private int Y_Welt = 70;

	public void createWorld(){
		Blocke = new short[X_Welt][Y_Welt][2];
	}

	public int getWorldWidth() {
		return X_Welt;
	}

	public int getWorldHeight() {
		return Y_Welt;
	}

	public void setBlock(int x, int y, short id) {
		Blocke[x][y][0] = id;
	}

	public void setBlockZ(int x, int y, int z, short id) {
		Blocke[x][y][z] = id;
	}

	public short getBlock(int x, int y) {
		return Blocke != null ? Blocke[x][y][0] : 0;
	}

	public short getBlockZ(int x, int y, int z) {
		return Blocke == null ? 0 : Blocke[x][y][z];
	}

	/**
	 * Returns the live array, so writes through it change the level.
	 */
	public short[][][] getBlocke() {
		return Blocke;
	}

}
