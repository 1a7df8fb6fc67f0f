/*
 * Grid and hashing helpers. Pixel positions are converted to cell indexes of a ResourceScreen grid
 * and back, using the cell width, the cell height and the grid origin from ConstantsGeneric, and
 * the cell at a pixel is classified against wall lists. md5 gives the hex digests used for device
 * ids and score keys.
 */
package com.dorronix.hump.util;

import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.resources.ResourceScreen;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class UtilUtils {
    /*******************************************************************
     * Indica si la casilla en el pixel dado es transitable
     *******************************************************************/
    public static int[] isTransitable(ResourceScreen screen,float locX, float locY){
    	// The result is {-1,-1} outside the grid, {-1,value} for a wall and {1,value} otherwise;
    	// the grid is indexed [x][y].
    	int locXInGrid = getCeldasByPixel(screen,locX,locY)[0], locYInGrid = getCeldasByPixel(screen,locX,locY)[1];
		int []devolver=new int[2];
		if (locXInGrid < 0 || locXInGrid >= screen.getScreen().length ||
			locYInGrid < 0 || locYInGrid >= screen.getScreen()[0].length) {
			devolver[0]=-1;
			devolver[1]=-1;			
		}
		else{ 
			int casilla=screen.getScreen()[locXInGrid][locYInGrid].getValue();
			// Arrays.binarySearch needs CASILLAS_MUROS sorted in ascending order, or matches can
			// be missed.
			if (Arrays.binarySearch(ConstantsGeneric.CASILLAS_MUROS,casilla)>=0){
				devolver[0]=-1;
				devolver[1]=casilla;
			}else{
				devolver[0]=1;
				devolver[1]=casilla;
			}
		}
		return devolver;
	}

    
    public static int[] isMuroExterno(ResourceScreen screen,float locX, float locY){
    	int locXInGrid = getCeldasByPixel(screen,locX,locY)[0], locYInGrid = getCeldasByPixel(screen,locX,locY)[1];
		int[] devolver=new int[2];
		if (locXInGrid < 0 || locXInGrid >= screen.getScreen().length ||
			locYInGrid < 0 || locYInGrid >= screen.getScreen()[0].length) {
			devolver[0]=-1;
			devolver[1]=-1;	
		}
		else{ 
			int casilla=screen.getScreen()[locXInGrid][locYInGrid].getValue();
			// Same bounds rule, but the sense is reversed: 1 marks a cell found in the exterior
			// wall list.
			if (Arrays.binarySearch(ConstantsGeneric.CASILLAS_MUROS_EXTERIOR,casilla)>=0){
				devolver[0]=1;
				devolver[1]=casilla;
			}else{
				devolver[0]=-1;
				devolver[1]=casilla;
			}
		}
		
		return devolver;
	}
    
    
    
    public static float[] getPixelByCeldas(ResourceScreen screen,int celdas_x, int celdas_y){
    	float pX,pY;  	
    	// Gives the pixel where a cell starts; with a cell width of 32 and an origin of 0, cell 3
    	// starts at 96.
    	pX=screen.getWidth()*celdas_x+ConstantsGeneric.POS_X_INI;
    	pY=screen.getHeight()*celdas_y+ConstantsGeneric.POS_Y_INI;
    	
    	return new float[]{pX,pY};
    }
    
    public static int[] getCeldasByPixel(ResourceScreen screen,float pixel_x, float pixel_y){
    	int cX,cY;    	
    	// Math.floor rather than a cast makes pixels before the origin map to -1 instead of 0.
    	// With a width of 32 and an origin of 0, pixel 70 gives cell 2 and pixel -5 gives -1,
    	// which the callers treat as outside the grid.
    	cX=(int) Math.floor((pixel_x-ConstantsGeneric.POS_X_INI)/screen.getWidth());
    	cY=(int) Math.floor((pixel_y-ConstantsGeneric.POS_Y_INI)/screen.getHeight());    	
    	return new int[]{cX,cY};
    }
    
    public static String md5(String s){
    	String md5 = null;
		if(null == s) return null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes(), 0, s.length());
			// %032x pads with leading zeros, which BigInteger would drop, so the result is 32
			// lowercase hex characters. Null comes back if the input is null or MD5 is
			// unavailable.
			md5 = String.format("%032x", new BigInteger(1, digest.digest()));
			} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			}
		return md5;	  	
    }
}
