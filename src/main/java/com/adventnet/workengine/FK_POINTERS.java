/*
 * Names the Fk_Pointers table and its four columns, each paired with a 1-based position.
 */
package com.adventnet.workengine;

public final class FK_POINTERS
{
	private FK_POINTERS()	{}

	public static final String TABLE = "Fk_Pointers";

	public static final String POINTER_ID = "POINTER_ID";				//No I18N
	public static final int    POINTER_ID_IDX = 1;
	public static final String POINTER_ORIGIN_TABLE = "POINTER_ORIGIN_TABLE";				//No I18N
	public static final int    POINTER_ORIGIN_TABLE_IDX = 2;
	public static final String POINTER_DESTINATION_TABLE = "POINTER_DESTINATION_TABLE";			//No I18N
	public static final int    POINTER_DESTINATION_TABLE_IDX = 3;
	/**
	 * Position 4 here, the slot FK_PATHS uses for PATH_LENGTH instead.
	 */
	public static final String IS_POINTER_UNIQUE = "IS_POINTER_UNIQUE";				//No I18N
	public static final int    IS_POINTER_UNIQUE_IDX = 4;
}
