/*
 * Keeps the last 20 strings added, in insertion order. Once it is full, each new item drops the
 * oldest one.
 */
package com.if060051.hangman;

public class black_list_class {

	private String [] black_list;
	private int zodziu = 0;

	public black_list_class() {
		black_list = new String[20];
	}

	public String [] getBlack_list() {
		return black_list;
	}

	public String getBlack_item(int item) {
		return black_list[item];
	}

	public void setBlack_list_item(String item) {

		if(zodziu >= 20) {
			//Shift the array
			String [] temp = new String [20];
			// When full, slots 1 to 19 move down to 0 to 18 and the new item takes slot 19. After
			// 21 additions the first item is gone, and the count stays at 20.
			for(int i = 0; i < black_list.length -1; i++) {
				temp[i] = black_list[i+1];
			}
			temp[temp.length - 1] = item;
			this.black_list = temp;
		} else {
			black_list[zodziu] = item;
			zodziu++;
		}
	}

	public int getCount() {
		return zodziu;
	}
}
