/*
 * Slot ids for the shared input array; SpriteRenderer multiplies them by 5, so 100 maps to index
 * 500.
 */
package jalratec.defence.en;

class OutData
{	
	static int OUT_BG_POOL = 100; 
	static int OUT_WIN_POOL = OUT_BG_POOL+1; 
	static int OUT_VIBRATOR = OUT_BG_POOL+2;
	static int OUT_LANGUAGE = OUT_BG_POOL+3;
	
}
