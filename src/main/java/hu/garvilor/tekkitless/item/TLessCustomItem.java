/*
 * Declares an empty public item class that has no fields or methods.
 */
package hu.garvilor.tekkitless.item;

public class TLessCustomItem {
	
}
