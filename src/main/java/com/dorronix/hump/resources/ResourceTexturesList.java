/*
 * Keeps the texture resources the game activity creates in one list, filled through the two
 * addTexture overloads and searched later by texture number. Both lookups scan from the start and
 * return the first entry that matches, or null when none does.
 */
package com.dorronix.hump.resources;

import com.dorronix.hump.activities.ActivityGameBasic;

import java.util.ArrayList;

public class ResourceTexturesList
{
	private ArrayList<ResourceTextures> texturesList;
	private ActivityGameBasic activity;

	public ResourceTexturesList(ActivityGameBasic activity)
	{
		this.activity = activity;
		texturesList = new ArrayList<ResourceTextures>();

	}

	public void addTexture(int anchoMatriz, int altoMatriz, int columna, int fila, String ruta, String type,
			int numeroTextura)
	{
		texturesList.add(new ResourceTextures(activity, anchoMatriz, altoMatriz, columna, fila, ruta, type,
				numeroTextura));
	}

	public void addTexture(int anchoMatriz, int altoMatriz, String ruta, String type, int numeroTextura)
	{
		texturesList.add(new ResourceTextures(activity, anchoMatriz, altoMatriz, ruta, type, numeroTextura));
	}

	/**
	 * Number and type must both match, so one number can be reused under different types.
	 */
	public ResourceTextures getTexture(int numeroTextura, String type)
	{
		for (int i = 0; i < texturesList.size(); i++)
		{
			if (texturesList.get(i).getNumTexture() == numeroTextura && texturesList.get(i).getType().equals(type))
			{
				return texturesList.get(i);
			}

		}

		return null;
	}

	/**
	 * Type is not checked: if two entries share a number, the one added first is returned.
	 */
	public ResourceTextures getTextureMap(int numeroTextura)
	{
		for (int i = 0; i < texturesList.size(); i++)
		{
			if (texturesList.get(i).getNumTexture() == numeroTextura)
			{
				return texturesList.get(i);
			}

		}

		return null;
	}
}
