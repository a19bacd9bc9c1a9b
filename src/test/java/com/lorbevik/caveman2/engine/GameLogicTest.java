/*
 * Drives GameLogic directly, one frame per advance(), and checks jumps, coin pickup, strikes,
 * damage with grace, fast mode, theme changes and the pause cell. The tests also reach into the
 * package-private enemies list and stage field. The stage values seen are 1 running, 2 paused, 4
 * down with no blood, and 3 once the down time ends.
 */
package com.lorbevik.caveman2.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a run rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {
	/**
	 * Fast mode 0, the normal speed.
	 */
	private final GameLogic logic = new GameLogic(0);

	private void frames(int n) {
		for (int i = 0; i < n; i++)
			logic.advance();
	}

	/**
	 * Puts an enemy the given meters past the current distance, so the run meets it within a few
	 * frames.
	 */
	private GameLogic.Thing enemyAhead(float meters) {
		GameLogic.Thing e = new GameLogic.Thing(logic.getDistance() + meters, 0);
		logic.enemies.add(e);
		return e;
	}

	@Test
	public void jumpsOnlyFromTheGroundAndOnlyWhileRunning() {
		// update() starts a jump; halfway through it the height is above 2, a second update in the
		// air changes nothing, and the other half lands at 0.
		logic.update();
		frames(GameLogic.JUMP_FRAMES / 2);
		float top = logic.getHeight();
		assertTrue(top > 2);
		logic.update();
		assertEquals(top, logic.getHeight(), 0.001);
		frames(GameLogic.JUMP_FRAMES / 2);
		assertEquals(0, logic.getHeight(), 0.001);

		// While paused, update() starts no jump.
		logic.stage = 2;
		logic.update();
		assertFalse(logic.getStageInfo().getJumpEffect().isActive());
	}

	@Test
	public void coinsAtJumpHeightAreCollectedOnlyInAJump() {
		// Two coins by score 40; running past the coin at FIRST_COIN plus two gaps on the ground
		// leaves the count at 2, and a jump begun 3.6 m before the coin at five gaps ends with 5.
		while (logic.getScore() < 40)
			logic.advance();
		assertEquals(2, logic.getCoinCount());
		while (logic.getDistance() < GameLogic.FIRST_COIN + 2 * GameLogic.COIN_GAP + 1)
			logic.advance();
		assertEquals(2, logic.getCoinCount());
		while (logic.getDistance() < GameLogic.FIRST_COIN + 5 * GameLogic.COIN_GAP - 3.6f)
			logic.advance();
		logic.update();
		frames(GameLogic.JUMP_FRAMES);
		assertEquals(5, logic.getCoinCount());
	}

	@Test
	public void aStrikeKillsOnlyEnemiesWithinReach() {
		// One enemy half a meter inside REACH, one half a meter beyond; onTouch strikes once.
		GameLogic.Thing near = enemyAhead(GameLogic.REACH - 0.5f);
		GameLogic.Thing far = enemyAhead(GameLogic.REACH + 0.5f);
		logic.onTouch(0, 0);
		assertTrue(near.dead);
		assertFalse(far.dead);
	}

	@Test
	public void aHurtIsFollowedByGraceAndNoBloodEndsTheRun() {
		// Two enemies 0.5 and 0.9 m ahead cost one blood in five frames, since a hurt starts the
		// grace time. Each round then waits out the grace and loses one blood to a fresh enemy,
		// down to 0.
		enemyAhead(0.5f);
		enemyAhead(0.9f);
		frames(5);
		assertEquals(GameLogic.MAX_BLOOD - 1, logic.getBlood());
		assertTrue(logic.isHurt());
		for (int blood = GameLogic.MAX_BLOOD - 2; blood >= 0; blood--) {
			frames(GameLogic.GRACE_FRAMES);
			enemyAhead(0.5f);
			logic.advance();
			assertEquals(blood, logic.getBlood());
		}
		// At zero blood the stage is 4 and stays so for DOWN_FRAMES - 1 more frames, turning to 3
		// on the next.
		assertEquals(4, logic.stage);
		frames(GameLogic.DOWN_FRAMES - 1);
		assertEquals(4, logic.stage);
		logic.advance();
		assertEquals(3, logic.stage);
	}

	@Test
	public void fastModeRunsFaster() {
		GameLogic fast = new GameLogic(1);
		for (int i = 0; i < 100; i++) {
			fast.advance();
			logic.advance();
		}
		assertEquals(1, fast.getFastMode());
		assertEquals(0, logic.getFastMode());
		// Over the same 100 frames the fast run scores more than 1.4 times the normal one.
		assertTrue(fast.getScore() > logic.getScore() * 1.4);
	}

	@Test
	public void theThemeMovesOnWithTheDistance() {
		int length = StageInfo.THEME_LENGTH;
		// Pairs of score and expected theme: just under one theme length still 1, then 2, 3, and
		// back to 1 after three lengths.
		int[][] checks = { { length - 1, 1 }, { length, 2 }, { 2 * length, 3 }, { 3 * length, 1 } };
		for (int[] check : checks) {
			// striking all the way keeps the caveman up
			while (logic.getScore() < check[0]) {
				logic.onTouch(0, 0);
				logic.advance();
			}
			assertEquals(check[1], logic.getStageInfo().getTheme());
		}
		assertEquals(1, logic.stage);
	}

	@Test
	public void thePauseCellPausesAndAnyCellGoesOn() {
		// getCell(0, 0) returns 0 and keeps running; the pause cell returns 3 and pauses; a touch
		// while paused fires nothing; any cell then returns 4 and resumes.
		assertEquals(0, logic.getCell(0, 0));
		assertEquals(1, logic.stage);
		assertEquals(3, logic.getCell(GameLogic.PAUSE_COLUMN, GameLogic.PAUSE_ROW));
		assertEquals(2, logic.stage);
		logic.onTouch(0, 0);
		assertFalse(logic.getStageInfo().getFireEffect().isActive());
		assertEquals(4, logic.getCell(0, 3));
		assertEquals(1, logic.stage);
	}
}
