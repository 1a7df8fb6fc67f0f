/*
 * A GUtilsAdvancedBitmapTextures that also records a type string and a texture number, so callers
 * can tell textures apart by both. The two constructors differ only in whether the image is split
 * into columns and lines of frames; the extra fields are just stored and returned.
 */
package com.dorronix.hump.resources;

import com.dorronix.hump.activities.ActivityGameBasic;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;

public class ResourceTextures extends GUtilsAdvancedBitmapTextures {

	private String type;
	private int numTexture;
	
	public ResourceTextures(ActivityGameBasic activity,int w, int h, String path,String type,int numTexture) {
		super(activity, w, h, path);
		this.type = type;
		this.numTexture = numTexture;
	}
	
	/**
	 * columns and lines split the image into a tiled region. For example, 3 and 1 give three
	 * frames.
	 */
	public ResourceTextures(ActivityGameBasic activity,int w, int h,int columns, int lines, String path,String type,int numTexture) {
		super(activity, w, h, columns,lines,path);
		this.type = type;
		this.numTexture = numTexture;

	}
	
	public int getNumTexture() {
		return numTexture;
	}
	
	public String getType(){
		return type;
	}

}
