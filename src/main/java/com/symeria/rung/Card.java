/*
 * Holds one card as a color from 1 to 4 and a value from 2 to 14, and builds its text and image
 * names from lookup arrays indexed by color. Deck sets the public state to 0 once the card is
 * played; 1 means still held.
 */
package com.symeria.rung;

public class Card {
    
    /**
     * Slot 0 of both arrays is empty, so colors 1 to 4 index them directly.
     */
    private String[] type = {"","sspade","cclub","hheart","ddiamond"};
    private String[] image = {"","ss","cc","hh","dd"};
    private int color,value;
    public int state = 1; 
    
    public Card(int c,int v)//constructor
     {
		color = c;
		value = v;
	}
    
    public int get_color(){
        return color;
    }
    
    public int get_value(){
    return value;
    }
    
    public String display_name()
     {
			return get_value_name()+" of "+get_color_name();
		}
    public String get_color_name()
     {
			return  type[color];
		}
    
    public String get_value_name()
     {
			String a;
                        if(value==11)
                            a = "jack";
                        else if(value==12)
                            a = "queen";
			else if(value==13)
                            a = "king";
			else if(value==14)
                            a = "ace";
			else
                            a=""+value;
			return a;
		}
    
    public String get_image_name()
     {
			String a;
                        // Values 11 to 13 put a letter before the image entry, aces use the type
                        // entry, and others append the number; Card(3,12) gives "q" plus image[3].
                        if(value==11)
                            a = "j"+image[color];
			else if(value==12)
                            a = "q"+image[color];
			else if(value==13)
                            a = "k"+image[color];
			else if(value==14)
                            a = "ace_"+type[color];
			else
                           a = image[color]+value;
                        
			return a;
		}
}
