/*
 * Builds a 52-card deck, shuffles it, deals four 13-card hands and answers queries about those
 * hands so that check_card_play can choose a card for a player. The hands live in four fields.
 * Most queries take a player id from 0 to 3, while return_cards, sort, storeCards and
 * get_player_card_value/color take 1 to 4. Played cards stay in their hand arrays:
 * set_player_card_disable sets their state to 0, and get_color_cards, count_color_cards and
 * everything built on them skip such cards. check_card_play expects each hand already sorted
 * highest first within each color.
 */
package com.symeria.rung;

import java.util.Arrays;
import java.util.Random;

public class Deck {
    
    
    /**
     * Holds the deck in construction order until shuffle permutes it; divide copies references out
     * of it, so hand entries are the same Card objects.
     */
    Card[] card = new Card[52];
    /**
     * Hand of the player numbered 1, which is id 0; the next three fields hold numbers 2 to 4, ids
     * 1 to 3.
     */
    Card[] player = new Card[13];
    Card[] player1 = new Card[13];
    Card[] player2 = new Card[13];
    Card[] player3 = new Card[13];
    
    String[] patay = new String[player.length];
    /**
     * Used as the color loop counter in sort, so after a sort it holds 5.
     */
    int k;
    int last_sir_on=0;
    
            /**
             * Fills the deck one color at a time, values 2 to 14 in each; for i=2 and j=12 the
             * slot is 38 and the card is color 3, value 14.
             */
            public Deck(){               
                int card_no;
                 for(int i=0;i<4;i++)
                    {
			for (int j=0; j<13; j++)
			     {
				card_no = i*13+j;
				card[card_no] = new Card(i+1,j+2);				
			     }
                    }
            }
            
            /**
             * Visits every position once and swaps it with a random position anywhere in the deck,
             * itself included; each call creates a new Random.
             */
            public void shuffle()
             {
                int min=0,max=card.length-1;
                Random rangen = new Random();
                for (int i = 0; i < card.length; i++) {
                    int randomPosition = rangen.nextInt(max-min + 1) + min;
                    Card temp = card[i];
                    card[i] = card[randomPosition];
                    card[randomPosition] = temp;
                }
                         
             }
	
		/**
		 * Deals consecutive blocks of 13 in the current deck order: slots 0 to 12 go to player, 13
		 * to 25 to player1, 26 to 38 to player2 and 39 to 51 to player3. Call shuffle first for a
		 * random deal.
		 */
		public void divide()
                {
                    System.arraycopy(card, 0, player, 0, player.length);
                    System.arraycopy(card, 13, player1, 0, player1.length);
                    System.arraycopy(card, 26, player2, 0, player2.length);
                    System.arraycopy(card, 39, player3, 0, player3.length);  
                }
                
                public Card[] return_cards(int plyr)
                 {
                  // Numbers 1 to 4 pick a hand; any other number returns player.
                  return plyr==1 ? player : plyr==2 ? player1 : plyr==3 ? player2 : plyr==4 ? player3 : player; 
                 }
                
                public void debug(int h)
                {
                    if(h==1){ Card[] player = this.player; }
                    else if(h==2){ Card[] player1 = this.player1; }
                    else if(h==3){ Card[] player2 = this.player2; }
                    else if(h==4){ Card[] player3 = this.player3; }
                }
                
                public void debug_player_card(int h)
                {
                    if(h==1){ Card[] player = this.player; }
                    else if(h==2){ Card[] player1 = this.player1; }
                    else if(h==3){ Card[] player2 = this.player2; }
                    else if(h==4){ Card[] player3 = this.player3; }
                    
                } 
                		
		/**
		 * Each image getter reads every slot, so it throws NullPointerException if the hand has
		 * not yet been filled by divide or storeCards.
		 */
		public String[] get_images()
                 {
                    String[] images = new String[player.length];                 
                    for(int z=0;z<player.length;z++)
                     {                 
                    images[z]=player[z].get_image_name();
                     } 
                    return images;
		 }
                public String[] get_player1_images()
               {
                    String[] images = new String[player1.length];
                    for(int z=0;z<player1.length;z++)
                     {

                    images[z]=player1[z].get_image_name();

                     } 
                return images; 
            }
        
        public String[] get_player2_images()
           {
                String[] images = new String[player2.length];                 
                
                for(int z=0;z<player2.length;z++)
                {
                    images[z]=player2[z].get_image_name();
                }
                return images;
            }
        
        public String[] get_player3_images()
           {
                String[] images = new String[player3.length];                 
                
                for(int z=0;z<player3.length;z++)
                {
                    images[z]=player3[z].get_image_name();
                }
                return images;
            }
        
        
        /**
         * Reorders hand h (1 to 4) so that colors run 1 to 4 and the values in each color run
         * highest first. The result goes back into that hand field as a new array, and the method
         * returns the cumulative color boundaries.
         */
        public int[] sort(int h)
                {
                Card[] cds = new Card[13];
                if(h==1)
                    cds = player;
                else if(h==2)
                    cds = player1;
                else if(h==3)
                    cds = player2;
                else if(h==4)
                    cds = player3;
                
                Card[] ptemp = new Card[13];
                int count=0;
                // tcount[k] ends as the number of cards whose color is at most k, so color k fills
                // ptemp from tcount[k-1] up to tcount[k]; with 3, 0, 5 and 5 cards of colors 1 to
                // 4 it becomes {0,3,3,8,13}.
                int tcount[]=new int[5];
                tcount[0]=0;
                for(k=1;k<5;k++)
		{		
			for (int j=0;j<cds.length;j++)
			{
				if(cds[j].get_color()==k)
				{
					ptemp[count] = cds[j];
					count=count+1;
				}
			}
                        tcount[k]=count;
		}
               cds = ptemp;
               // Each pass sorts one color segment in place; an empty segment such as 3 to 3 is
               // left as is.
               for(int cntr=0;cntr<4;cntr++)
               {
                   cds = CardSort(cds,tcount[cntr],tcount[cntr+1]);	
               }
               // The stored array is ptemp, not the array that was there before, so arrays fetched
               // earlier through return_cards keep the old order.
               if(h==1)
                   player=cds;
               else if(h==2)
                   player1=cds;
               else if(h==3)
                   player2=cds;
               else if(h==4)
                   player3=cds;
               return tcount;
               }
                
            /**
             * Selection sort of num[start] through num[end-1] into descending value; it changes
             * and returns the same array.
             */
            private Card[] CardSort(Card[] num,int start,int end)
             {
                   for (int i = start; i < end; i++)
                   {
                    int index = i;
                                        
                    for (int j = i + 1; j <end; j++)
                                            if (num[j].get_value() > num[index].get_value())
                                                index = j;
 
                    Card temp = num[index];
                    num[index] = num[i];
                    num[i] = temp;
                   }
                  return num;	
             }// end of sorting 
            
            /**
             * Maps a view id to a slot from 0 to 12 within a hand: p1 to p13 give 0 to 12, p14 to
             * p26 start again at 0, and so on, so p15 gives 1. Any value other than p1 to p51
             * gives 12.
             */
            public static int get_index(int value)
             {
              int i=0;     
                  
             if (R.id.p1==value) i = 0;
             else if (R.id.p2==value) i = 1;
             else if (R.id.p3==value) i = 2;
             else if (R.id.p4==value) i = 3;
             else if (R.id.p5==value) i = 4;
             else if (R.id.p6==value) i = 5;
             else if (R.id.p7==value) i = 6;
             else if (R.id.p8==value) i = 7;
             else if (R.id.p9==value) i = 8;
             else if (R.id.p10==value) i = 9;
             else if (R.id.p11==value) i = 10;
             else if (R.id.p12==value) i = 11;
             else if (R.id.p13==value) i = 12;
             else if (R.id.p14==value) i = 0;
             else if (R.id.p15==value) i = 1;
             else if (R.id.p16==value) i = 2;
             else if (R.id.p17==value) i = 3;
             else if (R.id.p18==value) i = 4;
             else if (R.id.p19==value) i = 5;
             else if (R.id.p20==value) i = 6;
             else if (R.id.p21==value) i = 7;
             else if (R.id.p22==value) i = 8;
             else if (R.id.p23==value) i = 9;
             else if (R.id.p24==value) i = 10;
             else if (R.id.p25==value) i = 11;
             else if (R.id.p26==value) i = 12;
             else if (R.id.p27==value) i = 0;
             else if (R.id.p28==value) i = 1;
             else if (R.id.p29==value) i = 2;
             else if (R.id.p30==value) i = 3;
             else if (R.id.p31==value) i = 4;
             else if (R.id.p32==value) i = 5;
             else if (R.id.p33==value) i = 6;
             else if (R.id.p34==value) i = 7;
             else if (R.id.p35==value) i = 8;
             else if (R.id.p36==value) i = 9;
             else if (R.id.p37==value) i = 10;
             else if (R.id.p38==value) i = 11;
             else if (R.id.p39==value) i = 12;
             else if (R.id.p40==value) i = 0;
             else if (R.id.p41==value) i = 1;
             else if (R.id.p42==value) i = 2;
             else if (R.id.p43==value) i = 3;
             else if (R.id.p44==value) i = 4;
             else if (R.id.p45==value) i = 5;
             else if (R.id.p46==value) i = 6;
             else if (R.id.p47==value) i = 7;
             else if (R.id.p48==value) i = 8;
             else if (R.id.p49==value) i = 9;
             else if (R.id.p50==value) i = 10;
             else if (R.id.p51==value) i = 11;
             else i = 12;
             
             return i;
         }
            
        /**
         * Ids one to four give 0 to 3; any other value gives 4.
         */
        public static int rung_index(int value)
         {
              int i=0;
              if(R.id.one==value) i=0;
              else if(R.id.two==value)i=1;
              else if(R.id.three==value)i=2;
              else if(R.id.four==value)i=3;
              else i=4;         
              return i;
         }
	   
         /**
          * h counts from 1 to 4 here, unlike the 0-based ids of the color queries; any other h
          * returns 0.
          */
         public int get_player_card_value(int index,int h)
          {
          return h==1 ? player[index].get_value() : h==2 ? player1[index].get_value() : h==3 ? player2[index].get_value() : h==4 ? player3[index].get_value() : 0;
          }
         
        public int get_player_card_color(int index,int h)
          {
          return h==1 ? player[index].get_color() : h==2 ? player1[index].get_color() : h==3 ?player2[index].get_color(): h==4 ?player3[index].get_color() : 0;
          }
        
        /**
         * Maps 0, 1 and 2 to 1, 2 and 3; every other value, 3 included, gives 0.
         */
        public int get_player_turn(int i){
            return i==0 ? 1 : i==1 ? 2 : i==2 ? 3 : 0;
        }
        
        /**
         * Values of the cards of color v still in hand (state 1), in hand order, so highest first
         * after sort. The array is sized by count_color_cards; it comes back empty when no card
         * matches or when plyr_id is outside 0 to 3.
         */
        public int[] get_color_cards(int v,int plyr_id) {
             int good_count=0;
             // Counting first with the same filter sizes good exactly, so no slot is left unused.
             int total = count_color_cards(plyr_id,v);
             int[] good= new int[total];
             if(plyr_id==0)
            for ( Card aPlayer : player) {
                if (aPlayer.get_color()==v&&aPlayer.state==1) {
                    good[good_count]=aPlayer.get_value();
                    good_count++;
                }
            }
             else if(plyr_id==1)
            for ( Card aPlayer1: player1) {
                if (aPlayer1.get_color()==v&&aPlayer1.state==1) {
                    good[good_count]=aPlayer1.get_value();
                    good_count++;
                }
            }
             else if(plyr_id==2)
            for ( Card aPlayer2: player2) {
                if (aPlayer2.get_color()==v&&aPlayer2.state==1) {
                    good[good_count]=aPlayer2.get_value();
                    good_count++;
                }
            }
             else if(plyr_id==3)
            for ( Card aPlayer3: player3) {
                if (aPlayer3.get_color()==v&&aPlayer3.state==1) {
                    good[good_count]=aPlayer3.get_value();
                    good_count++;
                }
            }
           return good; 
        }
        
        /**
         * Counts the cards of color colr with state 1 in hand plyr_id (0 to 3); any other id gives
         * 0.
         */
        public int count_color_cards(int plyr_id,int colr)
        {
            int count = 0;
            if(plyr_id==0)
            for ( Card aPlayer : player) {
                if (aPlayer.get_color()==colr&&aPlayer.state==1) 
                 count++;         
            }
            else if(plyr_id==1)
            for ( Card aPlayer1: player1) {
                if (aPlayer1.get_color()==colr&&aPlayer1.state==1) {
                    count++;   
                }      
            }
            else if(plyr_id==2)
            for ( Card aPlayer2: player2) {
                if (aPlayer2.get_color()==colr&&aPlayer2.state==1) {
                    count++;    
                }      
            }
            else if(plyr_id==3)
            for ( Card aPlayer3: player3) {
                if (aPlayer3.get_color()==colr&&aPlayer3.state==1) {
                    count++;       
                }      
            }           
        return count;
        }
        
        /**
         * Matches on equal color and value rather than on the same object, so a new Card built
         * from a color and value finds the held card. Returns 0 both when nothing matches and when
         * h is outside 0 to 3.
         */
        public int player_get_index(Card c,int h)
        {
            Card []cds = null;
            
            if(h==0) cds = player;
            else if(h==1) cds = player1;
            else if(h==2) cds = player2;
            else if(h==3) cds = player3;
            
            if(cds!=null)
            for(int i=0;i<cds.length;i++)
            {
                if(c.get_color()==cds[i].get_color() && c.get_value()==cds[i].get_value())
                    return i;
            }
            
            return 0;
        }
        
        /**
         * Marks the matching card as played so the color queries skip it; check_card_play calls
         * this for each card it returns.
         */
        public void set_player_card_disable(int plyr_id,Card card)
        {
            int card_index = player_get_index(card,plyr_id);
            Card []cds = null;
            
            if(plyr_id==0) cds = player;
            else if(plyr_id==1) cds = player1;
            else if(plyr_id==2) cds = player2;
            else if(plyr_id==3) cds = player3;
            
            if(cds!=null)
            cds[card_index].state = 0;    
        }
        
        /**
         * Reverses set_player_card_disable by setting the state back to 1.
         */
        public void set_player_card_enable(int plyr_id,Card card)
        {
            int card_index = player_get_index(card,plyr_id);
            

            if(plyr_id==0) player[card_index].state=1;
            else if(plyr_id==1) player1[card_index].state=1;
            else if(plyr_id==2) player2[card_index].state=1;
            else if(plyr_id==3) player3[card_index].state=1;
              
        }
        
    public int[] get_total_color_cards(int player) {
        // Slot 0 stays 0, so the array can be indexed directly by colors 1 to 4.
        int[] total_cards = new int[5];
        for(int i=1;i<5;i++){
            total_cards[i]=count_color_cards(player,i);
        }    
        return total_cards;
    }
        
    /**
     * Picks the color with the fewest cards left, skipping empty ones; on a tie the lower color
     * wins because the test is strict. Returns 0 when no color has cards.
     */
    public int get_min_color(int player) {
        int min_color=0;
        // 14 is more than any 13-card hand can hold, so the first nonempty color always replaces
        // it.
        int min_cards=14;
        int total_cards[] = get_total_color_cards(player);
        for(int i=1;i<5;i++){
            if(min_cards>total_cards[i]&&total_cards[i]>0)
                {
                    min_color=i;
                    min_cards=total_cards[i];
                }
        }
        return min_color; 
    }
    
    /**
     * Works like get_min_color but never picks colr; returns 0 when every other color is empty.
     */
    public int get_min_color_extra(int player,int colr) {
        int min_color=0;
        int min_cards=14;
        int total_cards[] = get_total_color_cards(player);
        for(int i=1;i<5;i++){
            if(min_cards>total_cards[i]&&total_cards[i]>0&&i!=colr)
                {
                    min_color=i;
                    min_cards=total_cards[i];
                }
        }
        return min_color; 
    }
    
    /**
     * Also skips colr2; check_card_play uses it for a third choice.
     */
    public int get_min_color_extra2(int player,int colr,int colr2) {
        int min_color=0;
        int min_cards=14;
        int total_cards[] = get_total_color_cards(player);
        for(int i=1;i<5;i++){
            if(min_cards>total_cards[i]&&total_cards[i]>0&&i!=colr&&i!=colr2)
                {
                    min_color=i;
                    min_cards=total_cards[i];
                }
        }
        return min_color; 
    }
    
    /**
     * Collects jacks, queens and kings (values 11 to 13) outside the cut color, grouped by color 1
     * to 4 and in hand order within each color, then trims the array to the number found. p must
     * be 0 to 3, otherwise cds stays null.
     */
    public Card[] get_total_face_cards(int p,int cut) {
        
        Card[] cds = null;
        Card[] fcard = null;
        int i,j,count=0;
        if(p==0) cds = player;
        else if(p==1) cds = player1;
        else if(p==2) cds = player2;
        else if(p==3) cds = player3;
        i=1;
        if(i<5){
            fcard = new Card[cds.length];
            for(;i<5;i++)
            for(j=0;j<cds.length;j++)
                if(cds[j].get_value()>10&&cds[j].get_value()<14)
            {
                if(cds[j].get_color()==i&&cds[j].get_color()!=cut)
                {
                    fcard[count]=cds[j];
                    count++;
                }
            }
            fcard = Arrays.copyOf(fcard, count);
        } else {
            fcard = null;
        }
        return fcard;
    }
    
    /**
     * Keeps only the face cards of one color from get_total_face_cards and returns their values;
     * returns null when the player has no face cards outside cut, and an empty array when some
     * exist but none are of that color.
     */
    public int[] get_specific_color_face_cards(int p,int color,int cut) {
        int[] specific_cards = null; int count =0;
        Card[] fcard = get_total_face_cards(p,cut);
        int i=0;
        if(i<fcard.length){
            specific_cards = new int[fcard.length];
            for(;i<fcard.length;i++)
            if(fcard[i].get_color()==color)
                {
                    specific_cards[count] = fcard[i].get_value();
                    count++;
                }
            specific_cards = Arrays.copyOf(specific_cards, count);
        } else {
            specific_cards = null;
        }
        return specific_cards;
    }
    
    /**
     * get_color_cards keeps hand order, so entry 0 is the highest card only after sort; 14 there
     * means the player still holds that color's ace.
     */
    public boolean check_specific_color_ace_card(int p,int color){
        int color_cards[] = get_color_cards(color,p);
        return (color_cards.length>0&&color_cards[0]==14);
    }
    
    /**
     * Players two seats apart are partners, 0 with 2 and 1 with 3; for p=3, 5 % 4 gives 1.
     */
    public int get_partner(int p) {
        int partner=p+2;
        if(partner>3) 
            partner=partner%4;
        return partner;
    }
    
    /**
     * Returns the highest unplayed value of the color across all four hands, or 0 when none is
     * left.
     */
    public int max_card_game(int color){
        int max_card=0;
        for(int i=0;i<4;i++){
            int[] pcards = get_color_cards(color, i);
            for (int pcard : pcards) {
                if(max_card<pcard)
                    max_card=pcard;
            }
        }
        return max_card;
    }
    
    public boolean check_sir_going(int tcount){
    return tcount>1;
    }
    
    /**
     * Picks the card player p (0 to 3) plays into hand h, with cut as the trump color and tcount
     * selecting some choices, then returns it as {color, value} and marks it played. Index 0 of a
     * color list is taken as its highest card and the last index as its lowest, which holds only
     * for sorted hands.
     */
    public int[] check_card_play(Hand h,int p,int cut,int tcount){
        debug_player_card(1);
        debug_player_card(2);
        debug_player_card(3);
        debug_player_card(4);
        int[] return_card = new int[2];
        Hand hand = Game.hand[tcount-1];
        Hand first_hand = Game.hand[1];
        int[] crnt_color_cards = get_color_cards(h.start_color, p);
        int crnt_color_cards_count = count_color_cards(p, h.start_color);
        int cut_color_cards[] = get_color_cards(cut,p);
        int cut_color_cards_count = count_color_cards(p,cut);
        int maxindex=-1;
        int maxcard=h.get_max_card();
        int min_color =get_min_color(p);
        int min_color_cards[]=get_color_cards(min_color,p);
        // A discard color is replaced when its top card is an ace or when it is trump: the color
        // with the next fewest cards is tried, and if that one also tops with an ace, a third
        // color that excludes both. A replacement is kept only if it exists and is not trump.
        // Example: trump 4, counts {2,3,5,3}, color 1 topped by an ace, so color 2 is chosen.
        if((min_color_cards[0]==14)||(cut==min_color)){
            int new_min = get_min_color_extra(p,min_color);
            if(new_min!=0&&cut!=new_min){
                int prev_min = min_color;
                min_color=new_min;
                min_color_cards = get_color_cards(min_color,p);
                if (min_color_cards[0]==14){
                        new_min = get_min_color_extra2(p,min_color,prev_min);
                        if(new_min!=0&&cut!=new_min){
                            min_color=new_min;
                            min_color_cards=get_color_cards(min_color, p);
                        }
                    }
            }
        }
        // With start color 0, the choice depends on who started the hand stored at Game.hand[1]
        // and in which color.
        if(h.start_color==0){
            // If p's partner started that hand in trump and p holds the highest trump left as an
            // ace, nothing returns here and the code below decides. Otherwise p gives its lowest
            // trump, or its lowest discard-color card if it has no trump.
            if(first_hand.start_player==get_partner(p)&&first_hand.start_color==cut){
                  if(check_specific_color_ace_card(p,cut)&&(max_card_game(cut)!=0)&&(max_card_game(cut)==cut_color_cards[0])){
                                  // holding the highest trump: fall through to the general play below
                              } else if(cut_color_cards_count>0){
                                  return_card[0]=cut;
                                  return_card[1]=cut_color_cards[cut_color_cards.length-1];
                                  set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                                  return return_card;
                              } else {
                                  return_card[0]=min_color;
                                  return_card[1]=min_color_cards[min_color_cards.length-1];
                                  set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                                  return return_card;
                              }
            } else if(first_hand.start_player!=get_partner(p)&&first_hand.start_color!=cut&&cut_color_cards_count>0){
                              if(check_specific_color_ace_card(p,cut)&&(max_card_game(cut)!=0)&&(max_card_game(cut)==cut_color_cards[0])){
                                  return_card[0]=min_color;
                                  return_card[1]=min_color_cards[min_color_cards.length-1];
                                  set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                                  return return_card;
                              } else{
                                  return_card[0]=cut;
                                  return_card[1]=cut_color_cards[0];
                                  set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                                  return return_card;
                              }
            } else {
                                  // Every other case gives the lowest card of the discard color.
                                  return_card[0]=min_color;
                                  return_card[1]=min_color_cards[min_color_cards.length-1];
                                  set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                                  return return_card;
                              }
         }
                // Trump was led, p's partner is player 0, and p holds the top remaining trump as
                // an ace, so p plays its lowest trump and keeps the ace. This path sets
                // return_card without returning and reaches the final return.
                if((h.start_color==cut)&&(cut_color_cards_count>0)&&(get_partner(p)==0)&&(check_specific_color_ace_card(p,cut))&&max_card_game(cut)!=0&&(max_card_game(cut)==cut_color_cards[0])){ 
                              return_card[0]=cut;
                               return_card[1]=cut_color_cards[cut_color_cards.length-1];
                               set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                              
                              } else {
                                  if(crnt_color_cards_count>0){
                                // With the led color sorted highest first, maxindex ends at the
                                // last card that beats maxcard, which is the lowest such card,
                                // while return_card[1] defaults to the lowest card of the color.
                                // For cards {14,10,7} and maxcard 9, maxindex ends at 1.
                                for (int i = 0;i<crnt_color_cards.length;i++) {
                                    if (crnt_color_cards[i]>maxcard){
                                        maxindex=i;
                                    }
                                   
                                return_card[1]=crnt_color_cards[crnt_color_cards.length-1];
                                }
                                // That lowest beating card is played only when p's partner is not
                                // h.max_card_player(), and an ace is held back when tcount is 1.
                                if(maxindex!=-1&&(get_partner(p)!=h.max_card_player())){
                                    if(tcount==1&&crnt_color_cards[maxindex]==14)
                                    {
                                        
                                    } else{
                                        return_card[1]=crnt_color_cards[maxindex];
                                    }
                                }
                                    return_card[0]=h.start_color;                                
                                    set_player_card_disable(p, new Card(return_card[0],return_card[1]));  
                                  } else if(crnt_color_cards_count<1){
                                     if(tcount>1 && cut_color_cards_count>0 && get_partner(p)!=h.max_card_player()){
                                         return_card[0]=cut;
                                return_card[1]=cut_color_cards[cut_color_cards.length-1]; 
                                set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                                     } else{
                                         return_card[0]=min_color;
                                         return_card[1]=min_color_cards[min_color_cards.length-1];
                                         set_player_card_disable(p, new Card(return_card[0],return_card[1]));
                                     }
                                }
                              }
                    return return_card;
    }

   /**
    * Puts the given array into hand pno (1 to 4) by reference, with no copy, so later changes
    * through either reference show in both; other pno values are ignored.
    */
   public void storeCards(Card[] pcards,int pno) {
       
       if(pno==1){
           player=pcards;
       } else if(pno==2){
           player1=pcards;
       } else if(pno==3){
           player2=pcards;
       } else if(pno==4){
           player3=pcards;
       }
    }
}
