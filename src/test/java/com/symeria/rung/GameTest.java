/*
 * Drives the Game activity under Robolectric in three ways: a whole game played by clicking cards
 * and advancing the main looper, refusal toasts for cards played too early or off the color led,
 * and sir scoring fed by hand-built tricks passed straight to end_trick. Game.cut and Game.hand
 * are static, so each test relies on the activity's own deal to reset them.
 */
package com.symeria.rung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	Game game;

	@Before
	public void setUp() {
		// Every MediaPlayer gets a 200 ms duration and no preparation delay, so the players made
		// in onCreate exist and sound() can seek and start them.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// setup() runs the activity through create and resume, so a deal is done, turn is -1 and
		// the rung buttons are showing.
		game = Robolectric.buildActivity(Game.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private int tricks(int id) {
		// Strips every non-digit, so "Your team: 7" gives 7.
		return Integer.parseInt(text(id).replaceAll("\\D", ""));
	}

	@Test
	public void wholeGameEndsWithThirteenTricksAWinnerAndRetryDealsAfresh() {
		// The third rung button sets cut to rung_index plus one and gives the person the first
		// turn.
		game.findViewById(R.id.three).performClick();
		assertEquals(3, Game.cut);
		assertEquals(View.GONE, game.rung_layout.getVisibility());
		// The 500-step cap stops a stalled game from looping forever; each step offers the person
		// a card only while turn is 0.
		for (int step = 0; step < 500 && game.after_end.getVisibility() != View.VISIBLE; step++) {
			// As a person would: try the cards left to right until one is taken.
			for (ImageView card : game.cards)
				if (game.turn == 0 && card.getVisibility() == View.VISIBLE)
					card.performClick();
			// Advancing the clock by DELAY lets the pending play_computer or end_trick callback
			// run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Game.DELAY));
		}
		for (int t = 1; t <= 13; t++)
			assertEquals(4, Game.hand[t].return_play());
		int team = tricks(R.id.tvTeam);
		// The 13th trick's winner always takes what is left, so the two totals must add up to 13.
		assertEquals(13, team + tricks(R.id.tvBot_Team));
		assertEquals(team >= 7 ? "Your team wins" : "The other team wins", text(R.id.tvWin));

		Deck played = game.deck;
		// Retry calls new_game, which makes a new Deck and fresh Hands and clears cut and the
		// scores.
		game.findViewById(R.id.retry).performClick();
		assertNotSame(played, game.deck);
		assertEquals(0, Game.cut);
		assertEquals(0, Game.hand[1].return_play());
		assertEquals(View.VISIBLE, game.rung_layout.getVisibility());
		assertEquals(View.GONE, game.after_end.getVisibility());
		assertEquals(0, tricks(R.id.tvTeam) + tricks(R.id.tvBot_Team));
		for (ImageView card : game.cards)
			assertEquals(View.VISIBLE, card.getVisibility());
	}

	@Test
	public void cardsAreRefusedBeforeTheRungAndOffTheColourLed() {
		// With cut still 0, play_person toasts and adds nothing to the trick.
		game.cards[0].performClick();
		assertEquals("Choose the rung first", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Game.hand[1].return_play());

		game.findViewById(R.id.one).performClick();
		// Seat 3 is taken to have led the colour of the person's first card.
		int led = game.deck.get_player_card_color(0, 1);
		// The hand is sorted by color, so scanning down from the last card finds one whose color
		// differs from card 0's.
		int off = 12;
		while (game.deck.get_player_card_color(off, 1) == led)
			off--;
		// As the trick's first card, this fixes start_color to led, so return_play becomes 1.
		Game.hand[1].add_card(led, 2, 3);
		// The person still holds card 0 of the color led, so the off-color card is refused and
		// stays visible.
		game.cards[off].performClick();
		assertEquals("Follow the color led", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Game.hand[1].return_play());
		assertEquals(View.VISIBLE, game.cards[off].getVisibility());

		// Card 0 follows the color led, so it is played: the trick holds 2 cards and its view is
		// hidden.
		game.cards[0].performClick();
		assertEquals(2, Game.hand[1].return_play());
		assertEquals(View.INVISIBLE, game.cards[0].getVisibility());
	}

	/**
	 * Ends trick t with the ace of clubs (no trump: the rung is spades) played by winner.
	 */
	private void trick(int t, int winner) {
		Game.hand[t] = new Hand();
		for (int seat = 0; seat < 4; seat++)
			Game.hand[t].add_card(2, seat == winner ? 14 : 2 + seat, seat);
		// Setting tcount and calling end_trick directly skips the delayed play path.
		game.tcount = t;
		game.end_trick();
	}

	@Test
	public void sirRuleGivesThePileToTwoWinsInARowAfterTheLastCollection() {
		game.findViewById(R.id.one).performClick();
		// Seats 1 and 2 win tricks 1 and 2, so nothing is collected and the table shows 2 - 0 = 2.
		trick(1, 1);
		trick(2, 2);
		assertEquals("On table: 2", text(R.id.tvTcount));
		// Seat 2 wins tricks 2 and 3, so its even team gains 3 - 0 = 3 and last_sir_on becomes 3.
		trick(3, 2);
		assertEquals(3, tricks(R.id.tvTeam));
		assertEquals(1, Game.hand[3].sir_gone);
		assertEquals("On table: 0", text(R.id.tvTcount));
		// Trick 3 went with the last pile, so trick 4 starts a new run.
		trick(4, 2);
		// Trick 4 alone: tcount - 1 = 3 is not above last_sir_on = 3, so nothing is collected.
		assertEquals(3, tricks(R.id.tvTeam));
		// Seat 2 also won trick 4, so the team gains 5 - 3 = 2, making 5.
		trick(5, 2);
		assertEquals(5, tricks(R.id.tvTeam));
		// No seat wins twice in a row: the pile grows until the 13th trick's winner takes it.
		for (int t = 6; t <= 13; t++)
			trick(t, t % 2 == 0 ? 1 : 3);
		// Seat 3 wins trick 13 and takes 13 - 5 = 8; the team's 5 is below 7, so the other team
		// wins.
		assertEquals(8, tricks(R.id.tvBot_Team));
		assertEquals(5, tricks(R.id.tvTeam));
		assertEquals("The other team wins", text(R.id.tvWin));
		assertEquals(View.VISIBLE, game.after_end.getVisibility());
	}
}
