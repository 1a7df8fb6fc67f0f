/*
 * Mutable record of one hiscore row, holding its rank, points and user name, filled by
 * UtilHiscores from each server entry through plain setters.
 */
package com.dorronix.hump.util;

public class UtilHiscoresData {

	private  int ranking;
	private  int score;
	private  String user;
	
	public void setScore(int s){ score=s;};
	public void setUser(String s){ user=s;};
	public int getScore(){return score;};
	public String getUser(){return user;};
	public void setRanking(int r){ranking=r;};
	public int getRanking() { return ranking;};
	
}
