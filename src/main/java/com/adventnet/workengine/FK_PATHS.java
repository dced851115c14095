/*
 * Declares the Fk_Paths table name and four column names, each followed by its position counted
 * from 1.
 */
package com.adventnet.workengine;

public final class FK_PATHS
{
	private FK_PATHS()	{}

	public static final String TABLE = "Fk_Paths";

	public static final String PATH_ID = "PATH_ID";				//No I18N
	public static final int    PATH_ID_IDX = 1;
	/**
	 * The origin and destination table columns sit at positions 2 and 3, the same slots
	 * FK_POINTERS gives its pointer origin and destination.
	 */
	public static final String PATH_ORIGIN_TABLE = "PATH_ORIGIN_TABLE";				//No I18N
	public static final int    PATH_ORIGIN_TABLE_IDX = 2;
	public static final String PATH_DESTINATION_TABLE = "PATH_DESTINATION_TABLE";			//No I18N
	public static final int    PATH_DESTINATION_TABLE_IDX = 3;
	public static final String PATH_LENGTH = "PATH_LENGTH";				//No I18N
	public static final int    PATH_LENGTH_IDX = 4;
}
