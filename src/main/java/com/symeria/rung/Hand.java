package com.symeria.rung;

/**
 * Table provide cards dropped by each player and check if any player kaat some
 * card and whose turn is now. Table also determines highest card on it
 */
public class Hand 
{

	/**
	 * Number of cards on the table, from 0 to 4. The next add after 4 starts again at slot 0.
	 */
	private int player_turn = 0;
	public int sir_gone=0;
	public int start_player,start_color;

	/**
	 * Ids of the players who dropped each card on the table
	 */
	private int pcard[] = new int[4];

	Card cards[] = new Card[4];

	public void add_card(int color, int value, int p_id)
	{
		// The card added at slot 0 sets the lead suit and the starting player for the trick.
		if (player_turn>3)
			player_turn=0;
		if (player_turn == 0) {
			start_color = color;
			start_player = p_id;
		}
		cards[player_turn] = new Card(color, value);
		this.pcard[player_turn] = p_id;
		player_turn++;
	}

	public int return_play() {
		return player_turn;
	}

	public void store_play(int x) {
		player_turn = x;
	}

	public int[] return_pcard() {
		return pcard;
	}

	/**
	 * Keeps the array it is given as the table's player ids.
	 */
	public void store_pcard(int x[]) {
		pcard = x;
	}

	

	public void debug() {
	}

	/**
	 * Highest value played in the lead suit, or 0 when the table is empty. If any trump (Game.cut)
	 * is played on a non-trump lead, the result is 14.
	 */
	public int get_max_card() {

		int max_value = 0;
		for (int i = 0; i < player_turn; i++) {
			if (max_value < cards[i].get_value()
					&& start_color == cards[i].get_color()) {
				max_value = cards[i].get_value();
			}
			if (cards[i].get_color() == Game.cut && start_color!=Game.cut) 
				max_value = 14;
		}
		return max_value;
	}

	/**
	 * Returns the id of the winning player. On a non-trump lead, the highest trump replaces the
	 * best lead-suit card. With no trump played, the second pass leaves player at 0.
	 */
	public int max_card_player() {
		int max_value = 0;
		int player = 0;
		for (int i = 0; i < player_turn; i++) {
			if (max_value < cards[i].get_value()
					&& start_color == cards[i].get_color()) {
				max_value = cards[i].get_value();
				player = i;
			}
		}
		if (start_color!=Game.cut){
			max_value=0;
			for (int i=0;i<player_turn;i++){
				if (Game.cut == cards[i].get_color() && max_value<cards[i].get_value()){
					max_value=cards[i].get_value();
					player=i;
				}
			}	
		}	
		return pcard[player];
	}

	/**
	 * Returns the value of the first card of that color, or 0 if there is none.
	 */
	public int kaat(int color)
	{
		for (int i = 0; i < player_turn; i++) 
			if (color == cards[i].get_color()) 
				return cards[i].get_value();
		return 0;
	}
	
	/**
	 * function to return color and value of the card dropped by passed player
	 */
	public int [] value_and_color_check(int player){
		int card_position=-1;
		int value_of_card[]=new int[2];
		// If the player appears more than once, the last slot wins. If the player is absent, the
		// result is {0, 0}.
		for (int i=0;i<player_turn;i++)
			if(pcard[i]==player)
				card_position=i;
	if (card_position==-1){
				value_of_card[0]=0;
				value_of_card[1]=0;
	}
else{
		value_of_card[0]=cards[card_position].get_color();
		value_of_card[1]=cards[card_position].get_value();
}
		return value_of_card;
			
	}

}
