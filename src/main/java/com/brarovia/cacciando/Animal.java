/*
 * Describes one game animal by image resource, upper-cased name, category and sound resources, and
 * picks one sound at random when several are given.
 */
package com.brarovia.cacciando;

import java.io.Serializable;

public class Animal implements Serializable {
	int a_image;
	String a_name;
	int a_cate;
	int a_sounds[];
	
	public static final int CATEGORY_VOLATILE	= 1;
	public static final int CATEGORY_ALTRI		= 2;
	
	public Animal(String name, int category, int ImageResource, int... sounds){
		a_image		= ImageResource;
		a_name 		= name.toUpperCase();
		a_cate		= category;
		a_sounds	= sounds;
	}
	
	public int getSoundRes(){
		// With 3 sounds a random 0.7 gives index 2; an empty array also takes this branch and
		// fails at index 0.
		return (a_sounds.length == 1) ? a_sounds[0] :  a_sounds[(int) (Math.random() * a_sounds.length)] ;
	}
	
}
