package com.symeria.rung;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One game of Rung: the person (seat 0) and the computer partner (seat 2) against the computer
 * players in seats 1 and 3
 */
public class Game extends Activity implements View.OnClickListener {

	/**
	 * The rung (trump) as a color 1 to 4, as in Card; 0 until the person calls it.
	 */
	public static int cut = 0;
	/**
	 * Sound on.
	 */
	public static boolean check = true;
	/**
	 * The tricks, indexed by tcount 1 to 13. Slot 0 is an empty Hand, since check_card_play reads
	 * hand[tcount-1].
	 */
	public static Hand[] hand = new Hand[14];

	/**
	 * Pause in milliseconds before each computer card and before a full table is cleared.
	 */
	static final int DELAY = 700;

	Deck deck;
	ImageView[] cards = new ImageView[13];
	/**
	 * The table's card views, indexed by seat.
	 */
	ImageView[] table = new ImageView[4];
	ImageView selected_rung;
	TextView tvTcount, tvTeam, tvBot_Team, tvWin;
	View rung_layout, after_end;
	MediaPlayer playcard, cut_sound;
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Trick number, 1 to 13.
	 */
	int tcount;
	/**
	 * Seat whose turn it is, or -1 while nobody may play.
	 */
	int turn;
	/**
	 * Tricks taken by seats 0 and 2 (team) and by seats 1 and 3 (bot_team).
	 */
	int team, bot_team;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_game);
		ViewGroup player_layout = findViewById(R.id.player_layout);
		for (int i = 0; i < cards.length; i++) {
			cards[i] = (ImageView) player_layout.getChildAt(i);
			cards[i].setOnClickListener(this);
		}
		table[0] = findViewById(R.id.player_one);
		table[1] = findViewById(R.id.opponent_one);
		table[2] = findViewById(R.id.team_member);
		table[3] = findViewById(R.id.opponent_two);
		selected_rung = findViewById(R.id.selected_rung);
		tvTcount = findViewById(R.id.tvTcount);
		tvTeam = findViewById(R.id.tvTeam);
		tvBot_Team = findViewById(R.id.tvBot_Team);
		tvWin = findViewById(R.id.tvWin);
		rung_layout = findViewById(R.id.rung_layout);
		after_end = findViewById(R.id.after_end);
		findViewById(R.id.one).setOnClickListener(this);
		findViewById(R.id.two).setOnClickListener(this);
		findViewById(R.id.three).setOnClickListener(this);
		findViewById(R.id.four).setOnClickListener(this);
		findViewById(R.id.retry).setOnClickListener(this);
		findViewById(R.id.main_menu).setOnClickListener(this);
		playcard = MediaPlayer.create(this, R.raw.playcard);
		cut_sound = MediaPlayer.create(this, R.raw.cut);
		new_game();
	}

	/**
	 * Deals afresh and waits for the person to call the rung.
	 */
	private void new_game() {
		handler.removeCallbacksAndMessages(null);
		deck = new Deck();
		deck.shuffle();
		deck.divide();
		for (int h = 1; h < 5; h++)
			deck.sort(h);
		String[] images = deck.get_images();
		for (int i = 0; i < cards.length; i++) {
			cards[i].setImageResource(image_id(images[i]));
			cards[i].setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < hand.length; i++)
			hand[i] = new Hand();
		cut = 0;
		tcount = 1;
		turn = -1;
		team = 0;
		bot_team = 0;
		for (ImageView seat : table)
			seat.setVisibility(View.INVISIBLE);
		rung_layout.setVisibility(View.VISIBLE);
		selected_rung.setVisibility(View.INVISIBLE);
		after_end.setVisibility(View.GONE);
		tvWin.setText("");
		show_score(0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.one:
		case R.id.two:
		case R.id.three:
		case R.id.four:
			cut = Deck.rung_index(view.getId()) + 1;
			selected_rung.setImageDrawable(((ImageView) view).getDrawable());
			selected_rung.setVisibility(View.VISIBLE);
			rung_layout.setVisibility(View.GONE);
			// The person called the rung, so leads the first trick.
			turn = 0;
			break;
		case R.id.retry:
			new_game();
			break;
		case R.id.main_menu:
			finish();
			break;
		default:
			play_person(Deck.get_index(view.getId()));
			break;
		}
	}

	/**
	 * Plays card index of the person's hand when it is the person's turn and the card follows the
	 * color led whenever the person still holds that color.
	 */
	private void play_person(int index) {
		int color = deck.get_player_card_color(index, 1);
		int value = deck.get_player_card_value(index, 1);
		Hand h = hand[tcount];
		String why = null;
		if (cut == 0)
			why = "Choose the rung first";
		else if (turn != 0)
			why = "Wait for your turn";
		else if (h.return_play() > 0 && color != h.start_color
				&& deck.count_color_cards(0, h.start_color) > 0)
			why = "Follow the color led";
		if (why != null) {
			Toast.makeText(this, why, Toast.LENGTH_SHORT).show();
			return;
		}
		deck.set_player_card_disable(0, new Card(color, value));
		cards[index].setVisibility(View.INVISIBLE);
		play(color, value, 0);
	}

	private void play_computer() {
		int[] card = deck.check_card_play(hand[tcount], turn, cut, tcount);
		play(card[0], card[1], turn);
	}

	/**
	 * Puts the card on the table for seat and hands the turn on, or ends the trick after the
	 * fourth card.
	 */
	private void play(int color, int value, int seat) {
		Hand h = hand[tcount];
		h.add_card(color, value, seat);
		table[seat].setImageResource(image_id(new Card(color, value).get_image_name()));
		table[seat].setVisibility(View.VISIBLE);
		sound(color == cut && h.start_color != cut ? cut_sound : playcard);
		if (h.return_play() == 4) {
			turn = -1;
			handler.postDelayed(this::end_trick, DELAY);
		} else {
			turn = deck.get_player_turn(seat);
			if (turn != 0)
				handler.postDelayed(this::play_computer, DELAY);
		}
	}

	/**
	 * Won tricks pile up until one seat wins two in a row, both after the last collection; its
	 * team then takes the pile. The winner of the 13th trick takes what is left.
	 */
	void end_trick() {
		Hand h = hand[tcount];
		int winner = h.max_card_player();
		for (ImageView seat : table)
			seat.setVisibility(View.INVISIBLE);
		if (tcount == 13 || deck.check_sir_going(tcount) && tcount - 1 > deck.last_sir_on
				&& hand[tcount - 1].max_card_player() == winner) {
			if (winner % 2 == 0)
				team += tcount - deck.last_sir_on;
			else
				bot_team += tcount - deck.last_sir_on;
			deck.last_sir_on = tcount;
			h.sir_gone = 1;
		}
		show_score(tcount - deck.last_sir_on);
		if (tcount == 13) {
			tvWin.setText(team >= 7 ? "Your team wins" : "The other team wins");
			after_end.setVisibility(View.VISIBLE);
			return;
		}
		tcount++;
		turn = winner;
		if (turn != 0)
			handler.postDelayed(this::play_computer, DELAY);
	}

	private void show_score(int on_table) {
		tvTcount.setText("On table: " + on_table);
		tvTeam.setText("Your team: " + team);
		tvBot_Team.setText("Other team: " + bot_team);
	}

	private void sound(MediaPlayer player) {
		if (check) {
			player.seekTo(0);
			player.start();
		}
	}

	private int image_id(String name) {
		return getResources().getIdentifier(name, "drawable", "com.symeria.rung");
	}

	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		playcard.release();
		cut_sound.release();
	}
}
