/*
 * Runs one playable level as a stage. It builds the world from the current level data into layered
 * groups, lets the player pull and release a gift box from a slingshot, moves the box under
 * gravity in act(), and grades the level when onGoalReached() is called with the chimney. The
 * constructor builds the first level, nextLevel() rebuilds the next one into the same groups while
 * reusing the box, Santa, the trajectory dots and the snow, and resetShot() puts the box back on
 * the sling without a rebuild. touchDown, touchDragged and touchUp share slingPulled, lastTouchX,
 * dragDelta and flingDirection: a touch on the resting box starts a pull, dragging aims it,
 * release launches it, and touches elsewhere drag or fling the camera. The hud field is used
 * without a null check in showIntro(), in ground contacts and in touchDown, so it has to be
 * assigned before those run.
 */
package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.gartevik.slingshotsanta.AdManager;
import com.gartevik.slingshotsanta.Game;
import com.gartevik.slingshotsanta.actor.PanActor;
import com.gartevik.slingshotsanta.actor.Santa;
import com.gartevik.slingshotsanta.actor.TrajectoryDots;
import com.gartevik.slingshotsanta.actor.GiftBox;
import com.gartevik.slingshotsanta.actor.elements.BackgroundElement;
import com.gartevik.slingshotsanta.actor.elements.ChimneyElement;
import com.gartevik.slingshotsanta.actor.elements.DecorElement;
import com.gartevik.slingshotsanta.actor.elements.PolygonElement;
import com.gartevik.slingshotsanta.actor.elements.Booster;
import com.gartevik.slingshotsanta.actor.elements.TreeElement;
import com.gartevik.slingshotsanta.actor.elements.DampingElement;
import com.gartevik.slingshotsanta.actor.elements.GotoElement;
import com.gartevik.slingshotsanta.actor.elements.CandyFogElement;
import com.gartevik.slingshotsanta.actor.elements.Bouncer;
import com.gartevik.slingshotsanta.actor.elements.WindElement;
import com.gartevik.slingshotsanta.actor.elements.PolygonActor;
import com.gartevik.slingshotsanta.data.vo.BackgroundVO;
import com.gartevik.slingshotsanta.data.vo.DecorVO;
import com.gartevik.slingshotsanta.data.vo.ElementVO;
import com.gartevik.slingshotsanta.data.vo.LevelVO;
import com.gartevik.slingshotsanta.data.vo.PolygonVO;
import com.gartevik.slingshotsanta.effect.ParticleEffect2;
import com.gartevik.slingshotsanta.manager.PlayerProgress;
import com.gartevik.slingshotsanta.timer.Callbacks;
import com.gartevik.slingshotsanta.timer.DelayedCallback;
import com.gartevik.slingshotsanta.event.Trigger;
import com.gartevik.slingshotsanta.timer.RepeatingTimer;
import com.gartevik.slingshotsanta.tween.TweenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Elements and GiftBox receive this stage in their constructors, so its public fields such as
 * giftBox, candies and the grade flags are open to them.
 */
public final class LevelScreen extends GameStage {
    /**
     * Non-null only while an intro pan is set up. act() copies its position to the camera,
     * touchDragged() removes it, and resetIntro() clears it so that showIntro() can build a new
     * one.
     */
    PanActor panActor;
    public Game game;
    /**
     * Grade flags read by onGoalReached() for level types 4, 5 and 6. resetShot() and nextLevel()
     * clear all three.
     */
    public boolean noMisses = false;
    public boolean perfectShot = false;
    public boolean bonusTaken = false;
    public GameHudStage hud;
    // world
    private Group backgroundGroup;
    private ElementGroup polygonGroup;
    private Group decorGroup;
    private ElementListGroup elementGroup;
    private Group trailGroup;
    // ship physics parameters
    boolean panning = false;
    /**
     * Sling pull limits. The box follows the finger up to pullRadius from the start point, and
     * beyond that it gains at most pullOverflow more, so a full pull is pullRadius + pullOverflow,
     * which is 25 units at scaleX 1.
     */
    private int pullRadius = (int) (15f * AdManager.scaleX);
    private int pullOverflow = (int) (10f * AdManager.scaleX);
    /**
     * Launch speed per axis at full pull. touchUp() scales it by the pull's component over the
     * full pull length, so at scaleX 1 each unit of pull adds 18 units per second.
     */
    private float launchPower = 450f * AdManager.scaleX;
    /**
     * Scratch vector that touchDown() and touchDragged() fill with the touch position in stage
     * coordinates.
     */
    private Vector2 tmpPoint = new Vector2();
    /**
     * Boosts available during a flight, and each tap while flying spends one. Ground contact,
     * resetShot() and nextLevel() set it back to 0.
     */
    public int candies = 0;
    /**
     * Design-space points of a reference path, which buildLevel() sets for one level only. They
     * are scaled and drawn into trailGroup and the list is then emptied, so later builds draw
     * nothing unless buildLevel() fills it again.
     */
    public ArrayList<Vector2> guidePoints;
    private TweenHelper tweenHelper;
    private Group slingGroup;
    private Group tempGroup;
    private Group snowGroup;
    private Santa santa;
    public GiftBox giftBox;
    private TrajectoryDots trajectoryDots;
    /**
     * Indices into snowSprites. activeSnow is the effect on the left and nextSnow the one a screen
     * width to its right, and act() swaps them as the camera passes either one.
     */
    private int activeSnow = 0;
    private int nextSnow = 1;
    /**
     * Zoom that act() eases the camera toward at 0.2 per second. Speed in flight raises it, and a
     * crash, a reset, the goal or a level change sets it back to 1.
     */
    private float targetZoom = 0f;
    /**
     * Set once the chasing camera has reached the box. From then on act() places the camera on the
     * box directly instead of easing toward it.
     */
    public boolean cameraSnapped = false;
    /**
     * Cleared at launch and by nextLevel(). resetShot() draws its points at 20% opacity as a
     * record of the last flight.
     */
    ArrayList<Vector2> startPoints;
    /**
     * Point-recording timer. touchUp() starts it at launch, crash() and nextLevel() stop it, and
     * act() is the only place it is updated, so it stops while the game is paused.
     */
    private RepeatingTimer timer;
    private Trigger recordCallback;
    private boolean messageShown = false; // flag to know when the message showing up at a certain level
    // drag stuff
    boolean followShip = true;
    /**
     * Set by touchDown() when the resting box is touched. While it is set, drags move the box
     * instead of the camera, and touchUp() consumes it to launch.
     */
    private boolean slingPulled = false;
    /**
     * Screen x of the previous touch event. touchDragged() subtracts the new x from it to get the
     * camera drag step.
     */
    private float lastTouchX;
    /**
     * Right limit of the playable area. act() keeps the camera's center at least half a screen
     * left of it and resets the shot when the box passes it. buildLevel() sets it from the chimney
     * element.
     */
    private float levelEndX = width();
    /**
     * Camera step of the last drag event, in screen pixels. touchUp() multiplies it by 35 * scaleX
     * to start a fling that act() decays frame by frame. A sling drag sets it to 0, so a launch
     * never starts a fling.
     */
    private float dragDelta;
    // fling stuff
    private int flingDirection = 0;
    /**
     * flingDirection holds the sign of the fling set in touchUp(). flingTime sums the per-frame
     * resistance factors, so act() can end a rightward fling once they total more than 5.
     */
    private float flingTime = 0f;
    private ParticleEffect2[] snowSprites;
    private ParticleEffect2 trailEffect;
    /**
     * Counts boosts spent in this shot, plus one tutorial hint in act(). onGoalReached() compares
     * it to 0, 1, 2 or 3 for level types 8, 1, 2 and 3.
     */
    private int shotCount = 0;
    /**
     * While true, act() skips all its work, so flight, camera, delayed callbacks and the stage's
     * own actions stand still.
     */
    public boolean paused = false;
    /**
     * Counts calls to nextLevel() and wraps back to 0 once it passes 4.
     */
    private int retryCount = 0;
    /**
     * nextLevel() restarts hintTimer and stops resetTimer, and onGoalReached() stops both.
     */
    RepeatingTimer hintTimer;
    RepeatingTimer resetTimer;

    /**
     * Builds the first level. nextLevel() later rebuilds into the same groups.
     */
    public LevelScreen(float w, float h, Game game) {
        super(w, h);
        this.game = game;
        // data and manager are inherited from GameStage. The rest of the class reads level, sound
        // and progress state through data.
        data = game.context;
        manager = data.resources;

        backgroundGroup = new Group();
        polygonGroup = new ElementGroup();
        decorGroup = new Group();
        elementGroup = new ElementListGroup();
        trailGroup = new Group();
        slingGroup = new Group();
        tempGroup = new Group();
        snowGroup = new Group();
        // Groups are added in draw order: background, ground polygons, decor, elements, the
        // recorded trail and the sling, then snow and the box trail on top.
        addActor(backgroundGroup);
        addActor(polygonGroup);
        addActor(decorGroup);
        addActor(elementGroup);
        addActor(trailGroup);
        addActor(slingGroup);
        addActor(snowGroup);

        // buildLevel() runs before anything reads levelEndX, because the chimney element is what
        // sets it.
        buildLevel(data.currentLevel);
        // The start height from the level data is overwritten with a fixed value after the build,
        // and every sling actor below is placed from it.
        data.currentLevel.levelConfig.shipStartY = 80f * AdManager.scaleX;

        targetZoom = 1f;
        santa = new Santa(data.resources);
        // Santa stands to the left of the box, with his right edge 50 scaled units short of the
        // start point.
        santa.x = data.currentLevel.levelConfig.shipStartX - santa.width - (50f * AdManager.scaleX);
        santa.y = data.currentLevel.levelConfig.shipStartY - (90f * AdManager.offsetScale);
        slingGroup.addActor(santa);
        giftBox = new GiftBox(this);
        giftBox.x = data.currentLevel.levelConfig.shipStartX;
        giftBox.y = data.currentLevel.levelConfig.shipStartY;
        // The dots go into the group before the box, so the box draws over them. The slingshot
        // image is added last and draws over both.
        trajectoryDots = new TrajectoryDots(manager);
        trajectoryDots.x = giftBox.x;
        trajectoryDots.y = giftBox.y;
        slingGroup.addActor(trajectoryDots);
        slingGroup.addActor(giftBox);
        Image slingShot = new Image("sl", manager.findGameRegion("slingshot"));
        // Not touchable, so it never takes hit tests meant for the box.
        slingShot.touchable = false;
        slingShot.x = data.currentLevel.levelConfig.shipStartX - (5f * AdManager.scaleX);
        slingShot.y = data.currentLevel.levelConfig.shipStartY - slingShot.height + (25f * AdManager.scaleY);
        slingGroup.addActor(slingShot);
        panning = false;
        followShip = false;
        // create array to store ship positions
        startPoints = new ArrayList<Vector2>();
        recordCallback = new PointRecorder(this);
        // Records the box's position every 0.1 seconds once the timer is started at launch.
        timer = new RepeatingTimer(0.1f, true, false, recordCallback);
        // create snow
        snowSprites = new ParticleEffect2[2];
        // Two copies of the same looping snow effect are placed one screen width apart, so act()
        // can leapfrog them as the camera moves.
        ParticleEffect2 snow = new ParticleEffect2(this, "snow");
        snow.setPosition(getCamera().position.x, getCamera().position.y + (900f * AdManager.scaleY));
        snow.setWidth(width());
        snow.loop = true;
        snowSprites[activeSnow] = snow;
        ParticleEffect2 snow2 = new ParticleEffect2(this, "snow");
        snow2.setPosition(getCamera().position.x + width(), getCamera().position.y + (900f * AdManager.scaleY));
        snow2.setWidth(width());
        snow2.loop = true;
        snowSprites[nextSnow] = snow2;
        // Each effect is then stepped 100 times by 0.1 seconds, which is 10 seconds of simulated
        // time, and drawn after each step inside its own begin/end pair on the stage's sprite
        // batch.
        snowSprites[activeSnow].start();
        snowSprites[nextSnow].start();
        // pre-warm: run the snow effects for a while so they start at full speed
        for (int i = 0; i < 100; i++) {
            snowSprites[activeSnow].act(0.1f);
            getSpriteBatch().begin();
            snowSprites[activeSnow].draw(getSpriteBatch(), 1);
            getSpriteBatch().end();
            snowSprites[nextSnow].act(0.1f);
            getSpriteBatch().begin();
            snowSprites[nextSnow].draw(getSpriteBatch(), 1);
            getSpriteBatch().end();
        }
        // The effects are attached to snowGroup only after pre-warming, so from here on the
        // stage's own act and draw drive them.
        snowGroup.addActor(snowSprites[activeSnow]);
        snowGroup.addActor(snowSprites[nextSnow]);
        // The looping box trail sits in snowGroup above the sling. act() moves and turns it with
        // the box while flying, and it is started at launch and stopped on reset, goal and level
        // change.
        trailEffect = new ParticleEffect2(this, "magictrail");
        trailEffect.loop = true;
        snowGroup.addActor(trailEffect);
        trailEffect.setPosition(giftBox.x, giftBox.y);
        // load guide points
        if (guidePoints != null && guidePoints.size() > 0) {
            // Each guide point is scaled from design units and drawn at 60% opacity. The list is
            // then emptied so the points are not built twice.
            trailGroup.clear();
            for (int i = 0; i < guidePoints.size(); i++) {
                Image img = new Image("trpoint", manager.findGameRegion("point"));
                img.x = guidePoints.get(i).x * AdManager.scaleX;
                img.y = guidePoints.get(i).y * AdManager.scaleY;
                img.color.a = 0.6f;
                trailGroup.addActor(img);
            }
            guidePoints.clear();
        }
        // The camera starts at the level end, where showIntro() begins the intro pan.
        getCamera().position.set(levelEndX - (width() / 2f), data.currentLevel.levelConfig.shipStartY, 0);
        // The snow moves to 700 scaled units above the camera's new position, with the right copy
        // one screen width further on.
        snowSprites[activeSnow].setPosition(getCamera().position.x, getCamera().position.y + (700f * AdManager.scaleY));
        snowSprites[nextSnow].setPosition(getCamera().position.x + width(), getCamera().position.y + (700f * AdManager.scaleY));

        data.sound.playLoop("windloop");
        // The screen view is tracked under a path made of the level name and number.
        game.trackScreen("/GameLevel/" + data.currentLevel.levelName + "/" + data.currentLevel.levelNum);

        hintTimer = new RepeatingTimer(15f, false, true, new AimListener(this));
        resetTimer = new RepeatingTimer(30f, false, false, new ReleaseListener(this));

        data.progress.changed = true;

    }

    /**
     * Starts the intro pan from the level end back toward the start and shows the level banner.
     * The value named zoom is the pan's duration in seconds: the distance from the origin to the
     * camera's start at 220 scaled units per second, and never under 2. For example, a camera
     * start x of 1320 at scaleX 1 gives 6 seconds, which also turns on decelerating interpolation.
     */
    public final void showIntro() {
        final float DEFAULT_MIN_ZOOM = 2f;
        //puts camera at final location
        getCamera().position.set(levelEndX - (width() / 2f), data.currentLevel.levelConfig.shipStartY, 0);
        float zoom = (levelEndX - (width() / 2f)) / (220f * AdManager.scaleX);

        if (zoom < DEFAULT_MIN_ZOOM) zoom = DEFAULT_MIN_ZOOM;

        // No new pan is built while one exists. The delayed callback and the banner below still
        // run on each call.
        if (panActor == null) {
            panActor = new PanActor();
            panActor.x = getCamera().position.x;
            panActor.y = getCamera().position.y;
            // panActor moves to (0, 0) and the camera follows it in act(). act()'s left and bottom
            // clamps stop the camera short of that point, at the start area.
            final MoveTo moveTo = MoveTo.$(0, 0, zoom);
            // Only pans longer than 4.1 seconds ease out. Shorter ones keep MoveTo's default
            // interpolation.
            if (zoom > 4.1f)
                moveTo.setInterpolator(DecelerateInterpolator.$());
            moveTo.setCompletionListener(new ExitActionListener(this));
            addActor(panActor);
            panActor.action(moveTo);
        }
        // Fires once, after the same number of seconds that the pan takes.
        Callbacks.add(new DelayedCallback(zoom, false, new ShotCompleteListener(this)));
        // The banner's second line is the level type string looked up by the key episode_level,
        // for example 1_5.
        hud.levelBanner.show("Level " + data.currentLevel.levelNum + ": " + data.currentLevel.levelName, "A+ if you " + data.levelTypes.getTypeString(data.currentLevel.episodeNum + "_" + data.currentLevel.levelNum));
    }

    /**
     * Levels 1 to 3 of episode 1 open with a tutorial instead of the intro pan, and this method
     * starts no pan for them.
     */
    public final void showTutorialOrIntro() {
        // show hints first
        if (data.currentLevel.levelNum < 4 && data.currentEpisode == 1)
            hud.showTutorial(data.currentLevel.levelNum);
        else
            showIntro();
    }

    /**
     * Crash. canCrash makes this run once per shot, and resetShot() re-arms it. The retry
     * follows 1.5 seconds later.
     */
    public final void crash() {
        if (giftBox.canCrash) {
            giftBox.canCrash = false;
            giftBox.flying = false;
            // Zooming back to 1 undoes the speed zoom from the flight.
            targetZoom = 1f;
            // The explosion is a one-shot effect added straight to the stage at the box's
            // position.
            final ParticleEffect2 boomEffect = new ParticleEffect2(this, "boom");
            boomEffect.x = giftBox.x;
            boomEffect.y = giftBox.y;
            boomEffect.loop = false;
            boomEffect.rewind();
            boomEffect.start();
            addActor(boomEffect);
            // The box is halted and faded out over 0.1 seconds, and resetShot() brings its alpha
            // back.
            giftBox.halt();
            giftBox.action(FadeOut.$(0.1f));
            // Stopping the recorder here ends startPoints at the crash, so resetShot() shows the
            // path up to that point.
            timer.stop();
            Callbacks.add(new DelayedCallback(1.5f, false, new RetryListener(this)));
            // All sounds stop before the break sound plays, so the wind loop and flight sounds end
            // with the crash.
            data.sound.stopAll();
            data.sound.play("boxbreak");
        }
    }

    @Override
    public final void act(final float delta) {
        float newY, newX;

        // While paused, none of the steps below run, including the callback and recorder updates
        // and super.act(), so every timer and action freezes.
        if (!paused) {

            // Flight uses explicit Euler steps: the velocities change first, then the positions
            // move by the new velocity times delta. Gravity is 140 scaled units per second
            // squared, so after one second of free flight the vertical speed has dropped by 140.
            if (giftBox.flying) {
                // handle gravity
                giftBox.velocityY -= (100f * 1.4f) * delta * AdManager.scaleY;
                giftBox.deltaTime = delta;

                // Horizontal drag of 5 scaled units per second squared pulls velocityX toward zero
                // from either side.
                if (giftBox.velocityX > 1f) giftBox.velocityX -= 5f * delta * AdManager.scaleX;
                if (giftBox.velocityX < -1f) giftBox.velocityX += 5f * delta * AdManager.scaleX;
                // dead stop for slow sliding
                if (giftBox.velocityX > -1f && giftBox.velocityX < 1f) giftBox.velocityX = 0;
                giftBox.x += giftBox.velocityX * delta;
                giftBox.y += giftBox.velocityY * delta;
                giftBox.rotation += -giftBox.spin * delta;
                // Spin loses 0.01% on each frame, so how fast it decays depends on the frame rate,
                // not on delta.
                giftBox.spin *= 0.9999f;

                // On ground contact the box is pushed back above the ground. It bounces with half
                // its vertical speed, keeps 70% of its horizontal speed and spins with it. The
                // second ground contact crashes through crash().
                if (giftBox.y - (giftBox.height / 2f) < 0) {
                    giftBox.y = giftBox.height / 2f;
                    // For example, a landing at velocityY -200 and velocityX 300 leaves 100
                    // upward, 210 forward and a spin of 315.
                    giftBox.velocityY *= -0.5f;
                    giftBox.velocityX *= 0.7f;
                    giftBox.spin = giftBox.velocityX * 1.5f;
                    // groundHits is cleared only by resetShot() and nextLevel(), so bounces count
                    // across the whole shot.
                    giftBox.groundHits++;
                    if (giftBox.groundHits >= 2) crash();
                    // Every ground contact, not only the crashing one, takes away all candies left
                    // for boosting.
                    candies = 0;
                    hud.candyCounter.reset();
                    data.sound.play("boxhit");
                }

                // dead stop for slow sliding
                if (giftBox.velocityY > -.1f && giftBox.velocityY < .1f)
                    giftBox.velocityY = 0;

                // Vector2.angle() gives degrees, so a box moving up and to the right at 45 degrees
                // turns the trail to 135.
                final Vector2 vel = new Vector2(giftBox.velocityX, giftBox.velocityY);
                trailEffect.rotation = 180f - vel.angle();
                trailEffect.x = giftBox.x;
                trailEffect.y = giftBox.y;

                // Target zoom is 1 plus speed over screen width. With width 800, a speed of 400
                // asks for 1.5, and a box at rest asks for 1.
                targetZoom = (float) (Math.sqrt((giftBox.velocityX * giftBox.velocityX) + (giftBox.velocityY * giftBox.velocityY)) / width()) + 1f;
                // check for transition to dead state
                if (giftBox.flying && giftBox.velocityX == 0f && giftBox.velocityY == 0f) {
                    // This is reachable only because both dead stops snap small speeds to exactly
                    // zero. It ends the shot through resetShot().
                    resetShot();
                }
            }

            // The camera follows the box only after a drag has ended the intro pan (panning) and a
            // launch or reset has set followShip.
            if (panning && followShip) {
                // ease to ship
                final float maxSpeed = 4200f * AdManager.scaleD;
                final float minSpeed = 700f * AdManager.scaleD;
                final float radius = 300f * AdManager.scaleD;
                final float fastSpeedRadius = 2200f * AdManager.scaleD;

                // newX and newY start as the box's position and are reused below as the camera's
                // step.
                newX = giftBox.x;
                newY = giftBox.y;

                // ease from ship position to camera
                float x1 = getCamera().position.x;
                float y1 = getCamera().position.y;
                float x2 = newX;
                float y2 = newY;

                // distance between camera and ship
                double c = Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
                double dist = 0;
                double speed = 0;

                // The camera's chase speed depends on its distance c to the box: minSpeed inside
                // radius, a linear ramp up to fastSpeedRadius, and maxSpeed beyond it.
                if (c >= 0 && c < radius) {
                    speed = minSpeed;
                } else if (c >= radius && c < fastSpeedRadius) {
                    // With scaleD 1, c = 1000 gives 3500 * 700 / 1900 + 700, about 1989 units per
                    // second.
                    speed = ((maxSpeed - minSpeed) * (c - radius) / (fastSpeedRadius - radius)) + minSpeed;
                } else if (c >= fastSpeedRadius) {
                    speed = maxSpeed;
                }

                // Clamping the step to c keeps the camera from overshooting the box.
                dist = speed * delta;
                if (dist > c)
                    dist = c;

                // The camera snaps when it is within 1 unit, or when this frame's step would reach
                // the box. cameraSnapped then stays true, so the camera locks onto it every frame
                // until resetShot(), nextLevel() or a drag clears it.
                if (c > 1 && dist != c && !cameraSnapped) {
                    // The step vector points from the box toward the camera and has length dist,
                    // so subtracting it moves the camera dist units toward the box.
                    newX = (float) ((x1 - x2) * dist / c);
                    newY = (float) ((y1 - y2) * dist / c);
                    getCamera().position.set(getCamera().position.x - newX, getCamera().position.y - newY, 0);
                } else {
                    cameraSnapped = true;
                    // In this branch newX and newY still hold the box's position.
                    getCamera().position.set(newX, newY, 0);
                }
            } else if (panActor != null) {
                // During the intro pan the camera copies panActor's animated position.
                getCamera().position.set(panActor.x, panActor.y, 0);
            } else if (flingDirection != 0) {
                // drag and fling state
                if (dragDelta != 0 && flingDirection != 0) {
                    // The per-frame resistance is r = 1 - (1 - delta)^2, which is about 0.032 at
                    // delta 0.016. dragDelta loses that fraction, then the camera moves by r times
                    // the reduced value, so the scroll slows geometrically.
                    float dragResistance = 1f - ((1f - delta) * (1f - delta));
                    // flingTime sums r, so at 60 frames per second a rightward fling ends after
                    // about 158 frames, roughly 2.6 seconds.
                    flingTime += dragResistance;
                    dragDelta -= dragDelta * dragResistance;

                    getCamera().translate(dragDelta * dragResistance, 0, 0);

                    if (flingDirection > 0 && flingTime > 5f) {
                        dragDelta = 0;
                        flingDirection = 0;
                    } else if (flingDirection < 0 && dragDelta > 0) {
                        dragDelta = 0;
                        flingDirection = 0;
                    }
                }
            }

            float zoom = 0f;

            // Zoom moves toward targetZoom by 0.2 per second and is clamped so it never passes it.
            // With zoom 1.5, target 1 and delta 0.5, the result is 1.4.
            if (((OrthographicCamera) getCamera()).zoom != targetZoom) {
                if (((OrthographicCamera) getCamera()).zoom > targetZoom) {
                    zoom = ((OrthographicCamera) getCamera()).zoom - (0.2f * delta);

                    if (zoom < targetZoom)
                        zoom = targetZoom;
                } else if (((OrthographicCamera) getCamera()).zoom < targetZoom) {
                    zoom = ((OrthographicCamera) getCamera()).zoom + (0.2f * delta);

                    if (zoom > targetZoom)
                        zoom = targetZoom;
                }
            } else {
                zoom = ((OrthographicCamera) getCamera()).zoom;
            }

            // Zoom never drops below 1, so the view never shows less than one screen.
            if (zoom < 1) zoom = 1f;
            ((OrthographicCamera) getCamera()).zoom = zoom;

            // Right clamp: the camera's center stays at least half a screen left of levelEndX. A
            // chimney sets levelEndX to its center plus half a screen, so the camera can center on
            // the chimney but not go past it.
            if (getCamera().position.x > levelEndX - (width() / 2f))
                getCamera().position.x = levelEndX - (width() / 2f);

            // Left clamp: the view's left edge, measured with the unzoomed width, stays no further
            // left than 200 scaled units before the start point.
            if (getCamera().position.x - (width() / 2f) < data.currentLevel.levelConfig.shipStartX - (200f * AdManager.scaleX))
                getCamera().position.x = data.currentLevel.levelConfig.shipStartX - (200f * AdManager.scaleX) + (width() / 2f);

            // keep the camera within the vertical bounds
            if (getCamera().position.y - (height() / 2f) < -90f * AdManager.scaleY)
                getCamera().position.y = (height() / 2f) - (90f * AdManager.scaleY);
            // The top edge, measured with the unzoomed height, stays within one and a half screen
            // heights.
            if (getCamera().position.y + (height() / 2f) > height() * 1.5f)
                getCamera().position.y = (height() * 1.5f) - (height() / 2f);

            // Leapfrog to the right. Once the camera is 2 scaled units past the right effect, the
            // left one jumps two widths ahead and the indices swap. With effects at 0 and 800 and
            // width 800, a camera at 803 moves the first effect to 1600, and it becomes nextSnow.
            if (getCamera().position.x >= snowSprites[nextSnow].x + (2f * AdManager.scaleX)) {
                snowSprites[activeSnow].setPosition(snowSprites[activeSnow].x + (2f * width()), snowSprites[activeSnow].y);
                int temp = activeSnow;
                activeSnow = nextSnow;
                nextSnow = temp;
            }

            // The mirror case for leftward movement moves the right effect two widths back.
            if (getCamera().position.x <= snowSprites[activeSnow].x - (2f * AdManager.scaleX)) {
                snowSprites[nextSnow].setPosition(snowSprites[nextSnow].x - (2f * width()), snowSprites[nextSnow].y);
                int temp = activeSnow;
                activeSnow = nextSnow;
                nextSnow = temp;
            }

            // The box is reset when it falls more than 100 scaled units behind Santa or passes
            // levelEndX. This check also runs while the box rests on the sling, which sits to
            // Santa's right.
            if (giftBox.x < santa.x - (100f * AdManager.scaleX) || giftBox.x > levelEndX) {
                resetShot();
            }

            final List<Actor> actors = elementGroup.getActors();

            // The cast needs every actor added to elementGroup to be a PolygonElement, as
            // buildLevel() ensures for its own additions.
            for (int i = 0; i < actors.size(); i++) {
                final PolygonElement elementActor = (PolygonElement) actors.get(i);
                // crash() ignores repeat calls until resetShot() re-arms canCrash, so several
                // overlapping elements cause only one crash.
                if (elementActor.collidesWith(giftBox)) {
                    crash();
                }
            }

            // parallax background
            backgroundGroup.x = getCamera().position.x * 0.6f - width() / 2f;

            // The shared delayed callbacks advance only here, with this frame's delta, so they run
            // on this stage's clock and stop while paused. Finished callbacks are removed as they
            // are found.
            final Callbacks dm = Callbacks.getInstance();

            for (int i = 0; i < dm.callbacks.size(); i++) {
                if (dm.callbacks.get(i).finished) {
                    dm.callbacks.remove(i);
                } else {
                    dm.callbacks.get(i).timer.update(delta);
                }
            }

            // record trail points
            if (timer != null) {
                // The recorder is updated only here, after the callbacks.
                timer.update(delta);
            }

            // tutorial messages
            if (data.currentLevel.levelNum == 2 && data.currentLevel.episodeNum == 1) {
                // Level 2 of episode 1: in the band from 1100 to 1200 scaled units, the tap hint
                // shows if a boost was used or candies remain. Otherwise the top hint shows and
                // shotCount goes up, so on the next frame in the band the tap hint path is taken.
                if (giftBox.x > 1100f * AdManager.scaleX && giftBox.x < 1200f * AdManager.scaleX) {
                    if (shotCount > 0 || candies > 0)
                        showTapHint();
                    else {
                        try {
                            hud.showTopHint("Take The Candy First");
                            shotCount++;
                        } catch (Exception err) {
                        }
                    }
                }
            }
            if (data.currentLevel.levelNum == 3 && data.currentLevel.episodeNum == 1) {
                // Level 3 of episode 1: the tap hint shows in the first band, the band just after
                // it clears messageShown, and a later band from 1600 to 2000 shows the hint again
                // while candies remain.
                if (giftBox.x > 1100f * AdManager.scaleX && giftBox.x < 1200f * AdManager.scaleX) {
                    showTapHint();
                }

                if (giftBox.x > 1200f * AdManager.scaleX && giftBox.x < 1300f * AdManager.scaleX) {
                    messageShown = false;
                }

                if (giftBox.x > 1600f * AdManager.scaleX && giftBox.x < 2000f * AdManager.scaleX && candies > 0) {
                    showTapHint();
                }
            }

            // call super
            super.act(delta);
        }
    }

    /**
     * Shows the finger-tap hint 100 scaled units right of and below the screen center. It shows at
     * most once until messageShown is cleared by resetShot(), nextLevel() or the level-3 band in
     * act().
     */
    private void showTapHint() {

        if (!messageShown) {
            messageShown = true;
            hud.showFingerTap(width() / 2f + (AdManager.scaleX * 100f), height() / 2f - (AdManager.scaleY * 100f));
        }
    }

    /**
     * Moves to the next level, reusing the groups, the box, Santa, the dots and the snow.
     */
    public final void nextLevel() {
        // advance to the next level, or back to the episode screen when none is left

        retryCount++;

        // Ads are shown with placement 4 between levels, while onGoalReached() uses placement 6.
        if (game.ads != null) {
            game.ads.setPlacement(4);
            game.ads.setVisible(true);
        }

        // The hint timer starts counting again for the new level, and the reset timer is stopped.
        hintTimer.reset();
        hintTimer.start();
        resetTimer.stop();

        // Trail dots, recorded points, the recorder and all sounds from the finished level are
        // cleared before the search.
        trailGroup.clear();
        startPoints.clear();
        timer.stop();
        data.sound.stopAll();

        // if they haven't played all episodes play the next episode/level
        boolean found = false;
        int levelID = -1;

        // Looks up the current level in the current episode's list and takes the id of the level
        // after it. With level ids 11, 12 and 13, finishing 12 yields 13, while finishing 13
        // leaves levelID at -1.
        for (int i = 0; i < data.episodes.size(); i++) {
            if (data.episodes.get(i).episode_id == data.currentEpisode) {
                for (int j = 0; j < data.episodes.get(i).levels.size(); j++) {
                    if (data.episodes.get(i).levels.get(j).level_id == data.currentLevel.levelId && (j + 1) < data.episodes.get(i).levels.size()) {
                        levelID = data.episodes.get(i).levels.get(j + 1).level_id;
                        found = true;
                        break;
                    }
                }
            }

            if (found) break;
        }

        // Past the last level of any episode after the first, the menu pack is loaded and the load
        // screen is shown with a reload callback, and the method returns before anything is torn
        // down. After episode 1, play continues with level id 1 of episode 2.
        if (levelID < 0 && data.currentEpisode > 1) {
            game.context.resources.loadMenuPack();
            game.loadScreen.onLoaded = new ReloadCallback(this);
            game.setScreen(game.loadScreen);
            return;
        } else if (levelID < 0) {
            levelID = 1;
            data.currentEpisode++;
        }

        // loadLevel() replaces data.currentLevel, which every step below reads.
        data.loadLevel(data.currentEpisode, levelID);

        backgroundGroup.clear();
        polygonGroup.clear();

        // fully delete objects referenced by actors
        final List<Actor> actors2 = decorGroup.getActors();

        // Decor and element actors are disposed before their groups are cleared, because clearing
        // a group only detaches its children.
        for (int i = 0; i < actors2.size(); i++) {
            final Actor actor = actors2.get(i);

            if (actor instanceof DecorElement) {
                ((DecorElement) actor).dispose();
            }
        }

        decorGroup.clear();
        final List<Actor> actors = elementGroup.getActors();

        for (int i = 0; i < actors.size(); i++) {
            final Actor actor = actors.get(i);

            if (actor instanceof PolygonElement) {
                ((PolygonElement) actor).dispose();
            }
        }

        elementGroup.clear();
        // The box, Santa and the dots are reused and re-added after this clear. Only the
        // slingshot image is new.
        slingGroup.clear();
        tempGroup.clear();
        manager.freeActiveEffects();
        if (retryCount > 4) {
            retryCount = 0;
        }
        // buildLevel() sets levelEndX again only if the new level has a chimney element. Otherwise
        // the previous value stays.
        buildLevel(data.currentLevel);
        messageShown = false;
        noMisses = false;
        perfectShot = false;
        bonusTaken = false;
        shotCount = 0;

        candies = 0;
        hud.candyCounter.reset();

        // The same fixed start height as in the constructor is set again, because loadLevel()
        // brought in new level data.
        data.currentLevel.levelConfig.shipStartY = 80f * AdManager.scaleX;
        getCamera().position.set(levelEndX - (width() / 2f), data.currentLevel.levelConfig.shipStartY, 0);
        santa.x = data.currentLevel.levelConfig.shipStartX - santa.width - (50f * AdManager.scaleX);
        santa.y = data.currentLevel.levelConfig.shipStartY - (90f * AdManager.offsetScale);
        slingGroup.addActor(santa);
        // clearActions() drops the chimney move, turn and fade from onGoalReached(). The alpha and
        // rotation are restored further down.
        giftBox.clearActions();
        giftBox.groundHits = 0;
        giftBox.x = data.currentLevel.levelConfig.shipStartX;
        giftBox.y = data.currentLevel.levelConfig.shipStartY;
        trajectoryDots.x = giftBox.x;
        trajectoryDots.y = giftBox.y;
        slingGroup.addActor(trajectoryDots);
        slingGroup.addActor(giftBox);
        Image slingShot = new Image("sl", manager.findGameRegion("slingshot"));
        slingShot.touchable = false;
        slingShot.x = data.currentLevel.levelConfig.shipStartX - (5f * AdManager.scaleX);
        slingShot.y = data.currentLevel.levelConfig.shipStartY - slingShot.height + (25f * AdManager.scaleY);
        slingGroup.addActor(slingShot);

        snowSprites[activeSnow].setPosition(getCamera().position.x, getCamera().position.y + (700f * AdManager.offsetScale));
        snowSprites[nextSnow].setPosition(getCamera().position.x + (width() * AdManager.scaleD), getCamera().position.y + (700f * AdManager.offsetScale));

        snowGroup.addActor(snowSprites[activeSnow]);
        snowGroup.addActor(snowSprites[nextSnow]);

        trailEffect.setPosition(giftBox.x, giftBox.y);

        // panning, followShip and cameraSnapped return to their constructor values, so the camera
        // waits on the intro pan again.
        panning = false;
        followShip = false;
        cameraSnapped = false;
        giftBox.flying = false;
        giftBox.color.a = 1f;
        giftBox.rotation = 0f;
        targetZoom = 1f;

        // The box trail stays stopped until the next launch starts it.
        trailEffect.stop();

        // Same hint-or-pan choice as showTutorialOrIntro().
        if (data.currentLevel.levelNum < 4 && data.currentEpisode == 1) {
            hud.showTutorial(data.currentLevel.levelNum);
        } else {
            showIntro();
        }

        // load guide points
        if (guidePoints != null && guidePoints.size() > 0) {
            // Guide points are drawn the same way as in the constructor.
            trailGroup.clear();
            for (int i = 0; i < guidePoints.size(); i++) {
                Image img = new Image("trpoint", manager.findGameRegion("point"));
                img.x = guidePoints.get(i).x * AdManager.scaleX;
                img.y = guidePoints.get(i).y * AdManager.scaleY;
                img.color.a = 0.6f;
                trailGroup.addActor(img);
            }
            guidePoints.clear();
        }

        game.trackScreen("/GameLevel/" + data.currentLevel.levelName + "/" + data.currentLevel.levelNum);

        // Final snow placement, matching the constructor: 700 scaled units above the camera, with
        // the second copy one screen width to the right.
        snowSprites[activeSnow].setPosition(getCamera().position.x, getCamera().position.y + (700f * AdManager.scaleY));
        snowSprites[nextSnow].setPosition(getCamera().position.x + width(), getCamera().position.y + (700f * AdManager.scaleY));
    }

    /**
     * Resets the current shot without rebuilding the level. The box goes back on the sling,
     * elements are restored, and candies and grade flags are cleared.
     */
    public final void resetShot() {
        messageShown = false;
        noMisses = false;
        perfectShot = false;
        bonusTaken = false;
        shotCount = 0;
        candies = 0;

        // hud is checked here, unlike in the other methods, so a reset does not need the HUD to be
        // attached.
        if (hud != null)
            try {
                hud.candyCounter.reset();
            } catch (Exception err) {
            }

        data.sound.stopAll();

        // With followShip true and cameraSnapped false, act() eases the camera from wherever it is
        // back to the box on the sling, provided panning is set.
        cameraSnapped = false;
        giftBox.flying = false;
        followShip = true;
        giftBox.x = data.currentLevel.levelConfig.shipStartX;
        giftBox.y = data.currentLevel.levelConfig.shipStartY;
        giftBox.rotation = 0f;
        targetZoom = 1f;
        // Re-arming canCrash lets the next shot crash once again.
        giftBox.canCrash = true;
        giftBox.color.a = 1f;
        giftBox.groundHits = 0;

        final List<Actor> actors = elementGroup.getActors();

        for (int i = 0; i < actors.size(); i++) {
            ((PolygonElement) actors.get(i)).onReset();
        }

        trailEffect.stop();
        Callbacks.add(new DelayedCallback(1f, false, new AfterShotListener(this)));

        // The last flight's recorded points are drawn at 20% opacity and used without scaling,
        // unlike the guide points.
        trailGroup.clear();
        if (startPoints != null && startPoints.size() > 0) {
            for (int i = 0; i < startPoints.size(); i++) {
                Image img = new Image("trpoint", manager.findGameRegion("point"));
                img.x = startPoints.get(i).x;
                img.y = startPoints.get(i).y;
                img.color.a = 0.2f;
                trailGroup.addActor(img);
            }
        }
        snowSprites[activeSnow].setPosition(getCamera().position.x, getCamera().position.y + (700f * AdManager.scaleY));
        snowSprites[nextSnow].setPosition(getCamera().position.x + width(), getCamera().position.y + (700f * AdManager.scaleY));
    }

    /**
     * Builds one level's actors from levelVO into the four world groups. Elements are built before
     * decorations and backgrounds, because a chimney element sets levelEndX and the later culling
     * tests use it. A zIndex of 0 or more inserts an actor at that position; decorations and
     * backgrounds also need the index to be within the group's current size, and otherwise they
     * are appended.
     */
    private void buildLevel(final LevelVO levelVO) {
        // hardcoded guide points
        if (levelVO.index == 2 && levelVO.episodeNum == 1) {
            // Guide points are set only for the level with index 2 in episode 1, in design units
            // that the callers scale when drawing.
            guidePoints = new ArrayList<Vector2>();
            guidePoints.add(new Vector2(18.23499f, 89.292015f));
            guidePoints.add(new Vector2(57.951885f, 108.994026f));
            guidePoints.add(new Vector2(98.23977f, 127.545425f));
            guidePoints.add(new Vector2(137.51244f, 144.23448f));
            guidePoints.add(new Vector2(176.81961f, 159.55388f));
            guidePoints.add(new Vector2(216.00127f, 173.44061f));
            guidePoints.add(new Vector2(256.0052f, 186.1885f));
            guidePoints.add(new Vector2(296.06555f, 197.49927f));
            guidePoints.add(new Vector2(335.6282f, 207.23618f));
            guidePoints.add(new Vector2(375.31854f, 215.27238f));
            guidePoints.add(new Vector2(414.5072f, 217.81285f));
            guidePoints.add(new Vector2(453.9249f, 216.56192f));
            guidePoints.add(new Vector2(493.54312f, 220.00247f));
            guidePoints.add(new Vector2(533.2306f, 229.31726f));
            guidePoints.add(new Vector2(571.9765f, 244.098f));
            guidePoints.add(new Vector2(611.5233f, 264.02942f));
            guidePoints.add(new Vector2(650.5593f, 283.2611f));
            guidePoints.add(new Vector2(689.7346f, 301.14273f));
            guidePoints.add(new Vector2(728.2329f, 317.3282f));
            guidePoints.add(new Vector2(767.3972f, 332.37665f));
            guidePoints.add(new Vector2(806.2599f, 345.88974f));
            guidePoints.add(new Vector2(845.263f, 358.02405f));
            guidePoints.add(new Vector2(883.91547f, 368.6342f));
            guidePoints.add(new Vector2(922.5397f, 376.9508f));
            guidePoints.add(new Vector2(961.315f, 379.17325f));
            guidePoints.add(new Vector2(999.65027f, 374.8771f));
            guidePoints.add(new Vector2(1038.1218f, 364.0493f));
            guidePoints.add(new Vector2(1076.7648f, 346.57178f));
            guidePoints.add(new Vector2(1115.1405f, 322.64636f));
            guidePoints.add(new Vector2(1153.379f, 292.26556f));
            guidePoints.add(new Vector2(1192.0605f, 256.4152f));
            guidePoints.add(new Vector2(1236.7015f, 264.22607f));
            guidePoints.add(new Vector2(1283.5133f, 282.7795f));
            guidePoints.add(new Vector2(1329.2842f, 299.52396f));
            guidePoints.add(new Vector2(1375.0833f, 314.89188f));
            guidePoints.add(new Vector2(1421.31f, 328.99057f));
            guidePoints.add(new Vector2(1467.504f, 341.65784f));
            guidePoints.add(new Vector2(1513.8248f, 352.9243f));
            guidePoints.add(new Vector2(1559.4948f, 359.90027f));
            guidePoints.add(new Vector2(1605.4377f, 360.4033f));
            guidePoints.add(new Vector2(1650.9528f, 354.43625f));
            guidePoints.add(new Vector2(1696.6431f, 341.9568f));
            guidePoints.add(new Vector2(1742.5217f, 322.85995f));
            guidePoints.add(new Vector2(1788.1785f, 297.52704f));
            guidePoints.add(new Vector2(1834.2604f, 269.21072f));
            guidePoints.add(new Vector2(1879.9873f, 239.64001f));
            guidePoints.add(new Vector2(1925.2761f, 208.90094f));
            guidePoints.add(new Vector2(1976.0259f, 210.54288f));
            guidePoints.add(new Vector2(2030.1898f, 229.30023f));
            guidePoints.add(new Vector2(2083.5088f, 246.35231f));
            guidePoints.add(new Vector2(2137.392f, 262.15512f));
            guidePoints.add(new Vector2(2190.5957f, 276.3447f));
            guidePoints.add(new Vector2(2244.6128f, 289.30875f));
        }

        tweenHelper = new TweenHelper(this);

        // create polygons
        for (int i = 0; i < levelVO.polygons.size(); i++) {
            final PolygonVO elementVO = levelVO.polygons.get(i);
            final PolygonActor elementActor = new PolygonActor("asd", elementVO, data.resources);

            if (elementVO.zIndex >= 0)
                polygonGroup.addActorAt(elementVO.zIndex, elementActor);
            else
                polygonGroup.addActor(elementActor);
        }

        // create objects
        for (int i = 0; i < levelVO.elements.size(); i++) {
            final ElementVO elementVO = levelVO.elements.get(i);

            // A coordinate of -1 places the element at the camera's current position on that axis,
            // and the value is written back into the level data.
            if (elementVO.x == -1f)
                elementVO.x = getCamera().position.x;

            if (elementVO.y == -1f)
                elementVO.y = getCamera().position.y;

            // Unnamed elements get a unique name so findElement(String) can find them.
            if (elementVO.name.equalsIgnoreCase("")) {
                // The name comes from how many elements are already in the group, so an unnamed
                // element added after three others becomes element3.
                elementVO.name = "element" + elementGroup.getActors().size();
            }

            PolygonElement elementActor;

            // The item's type code chooses the element class, and any code not listed gets a plain
            // PolygonElement.
            switch (data.getItemCore(elementVO.itemId).type) {
                case 1:
                    elementActor = new TreeElement(elementVO, this);
                    break;
                case 5:
                    elementActor = new CandyFogElement(elementVO, this);
                    break;
                case 6:
                    elementActor = new Bouncer(elementVO, this);
                    break;
                case 7:
                    elementActor = new WindElement(elementVO, this);
                    break;
                case 19:
                    elementActor = new Booster(elementVO, this);
                    break;
                case 20:
                    elementActor = new DampingElement(elementVO, this);
                    break;
                case 21:
                    elementActor = new ChimneyElement(elementVO, this);
                    // A chimney fixes the level's right limit at its center plus half a screen.
                    // For a chimney at x 2000 with width 100 on an 800-wide screen, levelEndX is
                    // 2450.
                    levelEndX = elementActor.x + (elementActor.width / 2f) + (width() / 2f);
                    break;
                case 22:
                    elementActor = new GotoElement(elementVO, this);
                    break;
                default:
                    elementActor = new PolygonElement(elementVO, this);

                    break;
            }
            if (elementVO.zIndex >= 0)
                elementGroup.addActorAt(elementVO.zIndex, elementActor);
            else
                elementGroup.addActor(elementActor);
        }

        // create decors
        for (int i = 0; i < levelVO.decorations.size(); i++) {
            final DecorVO elementVO = levelVO.decorations.get(i);

            // Decorations more than half a screen left of the origin, or more than a screen beyond
            // levelEndX, are skipped.
            if (elementVO.x < -width() / 2f || elementVO.x > levelEndX + width())
                continue;

            final DecorElement elementActor = new DecorElement("decor", elementVO, this);
            if (elementVO.zIndex >= 0 && elementVO.zIndex <= decorGroup.getActors().size())
                decorGroup.addActorAt(elementVO.zIndex, elementActor);
            else
                decorGroup.addActor(elementActor);

        }

        // create background
        for (int i = 0; i < levelVO.backgrounds.size(); i++) {
            final BackgroundVO backgroundVO = levelVO.backgrounds.get(i);

            // Backgrounds that end more than a quarter screen left of the origin, or start more
            // than half a screen beyond levelEndX, are skipped.
            if (backgroundVO.x + backgroundVO.width < -width() / 4f || backgroundVO.x > levelEndX + (width() / 2f))
                continue;

            // A background wider than the screen is stretched to cover the parallax travel, since
            // the group moves at 0.6 of the camera. Its width becomes levelEndX * 0.6 plus a
            // screen plus 100, starting at -100, so levelEndX 2000 and width 800 give 2100 units
            // from -100. In act() the group's x is 0.6 times the camera x minus half a screen, so
            // a camera at 1000 puts it at 200.
            if (backgroundVO.width > width()) {
                backgroundVO.width = levelEndX * 0.6f + width() + 100f;
                backgroundVO.x = -100f;
            }
            final BackgroundElement elementActor = new BackgroundElement("bg", backgroundVO, this);

            if (backgroundVO.zIndex >= 0 && backgroundVO.zIndex <= backgroundGroup.getActors().size())
                backgroundGroup.addActorAt(backgroundVO.zIndex, elementActor);
            else
                backgroundGroup.addActor(elementActor);
        }
    }

    /**
     * Looks up an element by the name given in buildLevel(). Group.findActor returns null when
     * nothing matches, and the cast passes that null through.
     */
    public final PolygonElement findElement(final String name) {
        return (PolygonElement) elementGroup.findActor(name);
    }

    @Override
    public final boolean touchDown(final int x, final int y, final int pointer,
                                   final int button) {
        // tmpPoint gets the touch in stage coordinates for the box hit test, while lastTouchX
        // keeps the raw screen x for camera dragging.
        toStageCoordinates(x, y, tmpPoint);
        lastTouchX = x;

        // A tap during flight spends a candy on a boost: 80 scaled units more horizontal speed in
        // the current direction, vertical speed set to 200, and spin set to 90. A box moving at
        // velocityX 100 and falling at -150 leaves at 180 and 200.
        if (giftBox.flying && candies > 0) {
            candies--;
            if (giftBox.velocityX >= 0)
                giftBox.velocityX += 80f * AdManager.scaleX;

            // After the first add, a speed that was not negative cannot be negative, so only one
            // of the two adds applies, and a speed of zero counts as rightward.
            if (giftBox.velocityX < 0)
                giftBox.velocityX -= 80f * AdManager.scaleX;

            giftBox.velocityY = 200f * AdManager.scaleY;
            giftBox.spin = 90f;
            hud.candyCounter.useCandy();
            shotCount++;
            data.sound.play("boostap");
        } else if (giftBox.flying && candies <= 0) {
            // The out-of-candies hint is skipped on any level numbered 2.
            if (data.currentLevel.levelNum != 2) {
                try {
                    hud.showBottomHint("Out of Candies");
                } catch (Exception err) {
                }
            }
        } else if (giftBox.hit(tmpPoint.x, tmpPoint.y) != null) {
            // Reached only when the box is not flying and the touch hits it.
            slingPulled = true;
            // A touch on the resting box starts a pull: touchDragged() then moves the box, and
            // touchUp() launches it.
            trajectoryDots.show();
            data.sound.play("santapull");
            data.sound.play("slingshotstretch");
        }

        return false;
    }

    @Override
    public final boolean touchUp(final int x, final int y, final int pointer, final int button) {

        // Launch velocity is launchPower times the vector from the box to the start point, divided
        // by the full pull length. At scaleX 1, a box 20 units left of and 15 below the start
        // launches at 360 right and 270 up.
        if (!giftBox.flying && slingPulled) {
            slingPulled = false;
            final float xDist = data.currentLevel.levelConfig.shipStartX - giftBox.x;
            final float yDist = data.currentLevel.levelConfig.shipStartY - giftBox.y;
            giftBox.velocityX = (launchPower * xDist) / (pullRadius + pullOverflow);
            giftBox.velocityY = (launchPower * yDist) / (pullRadius + pullOverflow);
            giftBox.spin = 25f;
            giftBox.flying = true;
            followShip = true;
            trailEffect.start();
            trajectoryDots.hide();
            santa.showIdle();
            // Clearing startPoints and starting the recorder begins a fresh record of this flight.
            startPoints.clear();
            timer.start();
            data.sound.play("sanatrelease");
            data.sound.onLaunch();
        }

        // drag and fling following finger and auto scroll
        if (dragDelta < 0)
            flingDirection = -1;
        else if (dragDelta > 0)
            flingDirection = 1;
        else
            flingDirection = 0;

        // Whatever the touch was, a release turns the last drag step into a fling. Its sign sets
        // flingDirection, flingTime restarts, and the step is multiplied by 35 * scaleX, so a
        // final 4-pixel drag at scaleX 1 scrolls from 140.
        flingTime = 0f;
        lastTouchX = x;
        dragDelta *= 35f * AdManager.scaleX;
        return false;
    }

    @Override
    public final boolean touchDragged(final int x, final int y, final int pointer) {
        toStageCoordinates(x, y, tmpPoint);

        // The first drag of any kind ends the intro pan: panActor is removed, panning turns on,
        // and the chase starts again unsnapped.
        if (panActor != null) {
            panActor.clearActions();
            removeActor(panActor);
            panActor = null;
            panning = true;
            cameraSnapped = false;
        }

        if (!giftBox.flying && slingPulled) {
            // Touch coordinates are truncated to whole units before the pull is measured.
            final int touchX = (int) tmpPoint.x;
            final int touchY = (int) tmpPoint.y;

            final float centerX = data.currentLevel.levelConfig.shipStartX;
            final float centerY = data.currentLevel.levelConfig.shipStartY;
            // xDist and yDist use the box's position from before this event, so the dots aim one
            // drag step behind.
            final float xDist = data.currentLevel.levelConfig.shipStartX - giftBox.x;
            final float yDist = data.currentLevel.levelConfig.shipStartY - giftBox.y;
            final double dist = Math.sqrt((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY));
            final double maxRadius = pullRadius;
            final double overflow = pullOverflow;

            // Beyond pullRadius the finger's distance counts at a quarter, capped at pullOverflow.
            // At scaleX 1, a touch 39 units out puts the box at 15 + 6 = 21, and a touch 60 units
            // out puts it at 15 + 10 = 25.
            if (dist > maxRadius) {
                final double angle = Math.atan2(touchY - centerY, touchX - centerX);
                double max = (dist - maxRadius) / 4;

                if (max > overflow) max = overflow;

                giftBox.x = (float) (centerX + ((maxRadius + max) * Math.cos(angle)));
                giftBox.y = (float) (centerY + ((max + maxRadius) * Math.sin(angle)));
            } else {
                giftBox.x = touchX;
                giftBox.y = touchY;
            }
            // The 10-unit dots offset is not scaled.
            trajectoryDots.x = giftBox.x - 10f;
            trajectoryDots.y = giftBox.y - 10f;
            // The dots get the same velocity formula that touchUp() applies at release.
            trajectoryDots.setVelocity(launchPower * xDist / (pullRadius + pullOverflow), launchPower * yDist / (pullRadius + pullOverflow));
            // Santa's pull pose follows the new distance between the box and the start point, and
            // he moves vertically with the box.
            final float longSide = data.currentLevel.levelConfig.shipStartX - giftBox.x;
            final float shortSide = data.currentLevel.levelConfig.shipStartY - giftBox.y;
            final double distLen = Math.sqrt(longSide * longSide + shortSide * shortSide);
            santa.setPower(distLen);
            santa.y = giftBox.y - (90f * AdManager.offsetScale);
            // Zeroing the camera drag here keeps a sling release from starting a fling.
            dragDelta = 0;
            flingDirection = 0;
        } else {

            // Anywhere else, a drag scrolls the camera by the finger's screen movement, so moving
            // the finger left moves the camera right. The step is in screen pixels and is not
            // scaled by zoom.
            dragDelta = lastTouchX - x;
            getCamera().translate(dragDelta, 0, 0);
            lastTouchX = x;
        }

        return false;
    }

    @Override
    public final boolean touchMoved(final int x, final int y) {
        return false;
    }

    @Override
    public final void dispose() {

        // The shared callback list holds listeners built with this stage. Each one's timer is
        // stopped and the list is emptied, so none of them runs after disposal.
        final Callbacks dm = Callbacks.getInstance();

        for (int i = 0; i < dm.callbacks.size(); i++) {
            dm.callbacks.get(i).timer.stop();
        }

        dm.callbacks.clear();
        data.sound.releaseAll();
        backgroundGroup.clear();
        polygonGroup.clear();
        final List<Actor> actors2 = decorGroup.getActors();

        // Decor and element actors are disposed before their groups are cleared, as in
        // nextLevel().
        for (int i = 0; i < actors2.size(); i++) {
            final Actor actor = actors2.get(i);

            if (actor instanceof DecorElement) {
                ((DecorElement) actor).dispose();
            }
        }

        decorGroup.clear();
        final List<Actor> actors = elementGroup.getActors();

        for (int i = 0; i < actors.size(); i++) {
            final Actor actor = actors.get(i);

            if (actor instanceof PolygonElement) {
                ((PolygonElement) actor).dispose();
            }
        }

        elementGroup.clear();
        slingGroup.clear();
        tempGroup.clear();
        final List<Actor> actors3 = slingGroup.getActors();

        for (int i = 0; i < actors3.size(); i++) {
            final Actor actor = actors3.get(i);

            if (actor instanceof ParticleEffect2) {
                ((ParticleEffect2) actor).release();
            }
        }

        slingGroup.clear();
        final List<Actor> actors4 = snowGroup.getActors();

        // The snow and box trail effects are released before snowGroup is cleared.
        for (int i = 0; i < actors4.size(); i++) {
            final Actor actor = actors4.get(i);

            if (actor instanceof ParticleEffect2) {
                ((ParticleEffect2) actor).release();
            }
        }

        snowGroup.clear();
        data.resources.freeActiveEffects();
        clear();
        super.dispose();
    }

    /**
     * Level complete. The box moves to the entry point, then inside, over 1.7 seconds while turning
     * upright and fading out. The result message follows at 1.7 seconds, as the move ends.
     */
    public final void onGoalReached(final ChimneyElement chimney) {
        data.sound.stopAll();

        // Both timers stop, so no hint or automatic reset fires during the goal sequence.
        hintTimer.stop();
        resetTimer.stop();

        if (game.ads != null) {
            game.ads.setPlacement(6);
            game.ads.setVisible(true);
        }

        // fade out the box and move it into the chimney
        giftBox.halt();
        // flying is cleared so act() stops simulating the box while its actions move it.
        giftBox.flying = false;
        trailEffect.stop();
        // The three actions run side by side: the move sequence takes 0.5 then 1.2 seconds, the
        // turn to upright 0.7 seconds and the fade 1.2 seconds. The box is therefore fully faded
        // half a second before the move ends.
        MoveTo to1 = MoveTo.$(chimney.getAcceptPoint().x, chimney.getAcceptPoint().y, 0.5f);
        MoveTo to2 = MoveTo.$(chimney.getDropPoint().x, chimney.getDropPoint().y, 1.2f);
        RotateTo r2 = RotateTo.$(0f, .7f);
        FadeOut fo = FadeOut.$(1.2f);
        Sequence s1 = Sequence.$(to1, to2);
        giftBox.action(s1);
        giftBox.action(r2);
        giftBox.action(fo);
        targetZoom = 1f;
        final PlayerProgress progress = data.progress;
        int currentEpisode = data.currentEpisode;
        // levelLocks maps an episode to the next level index to unlock and only ever grows:
        // finishing index 4 stores 5 unless 5 or more is already stored. Progress is saved at
        // once.
        int currentLevel = data.currentLevel.index + 1;

        if (progress.levelLocks.get(currentEpisode) < currentLevel) {
            progress.levelLocks.put(currentEpisode, currentLevel);
        }

        progress.save();

        boolean conditional = false;

        // The level type, looked up by the key episode_level, picks the condition for the top
        // grade. Type 7 always earns it and 0 or unknown types never do; types 4, 5 and 6 need a
        // grade flag, and types 8, 1, 2 and 3 need exactly 0, 1, 2 or 3 boosts.
        switch (data.levelTypes.getType(data.currentLevel.episodeNum + "_" + data.currentLevel.levelNum)) {
            case 0:
                break;
            case 4:
                if (noMisses) conditional = true;
                break;
            case 7:
                conditional = true;
                break;
            case 3:
                if (shotCount == 3) conditional = true;
                break;
            case 1:
                if (shotCount == 1) conditional = true;
                break;
            case 2:
                if (shotCount == 2) conditional = true;
                break;
            case 5:
                if (bonusTaken) conditional = true;
                break;
            case 6:
                if (perfectShot) conditional = true;
                break;
            case 8:
                if (shotCount == 0) conditional = true;
                break;
            default:
                break;
        }

        if (conditional) {
            // The top grade is stored under the level's index, the same index used for the unlock
            // above.
            data.progress.setTopGrade(data.currentEpisode, data.currentLevel.index);
        }

        // The result follows once the 1.7-second move ends, with the grade outcome passed along.
        Callbacks.add(new DelayedCallback(1.7f, false, new ConditionalShotListener(this, conditional)));
    }

    public final void pauseGame() {
        paused = true;
    }

    public final void resumeGame() {
        paused = false;
    }

    /**
     * The pan's full duration has passed: the camera is handed to follow mode, as a drag does.
     */
    static void endIntroPan(LevelScreen screen) {
        // Follow mode also needs followShip, which stays false after the constructor or
        // nextLevel() until a launch or reset. Until then act() keeps tracking panActor while it
        // exists.
        screen.panning = true;
    }

    /**
     * The intro MoveTo has ended and its actor is off the stage, so showIntro() can arm a new pan.
     */
    static void resetIntro(LevelScreen screen) {
        // With panActor null and neither follow nor fling active, act() leaves the camera where
        // the pan ended.
        screen.panActor = null;
    }

    /**
     * A second after a reset the camera, back on the box, is released so it can be dragged again.
     */
    static void afterShot(LevelScreen screen) {
        // With followShip false, act() falls through to the pan or fling branches, so touches can
        // drag the camera.
        screen.followShip = false;
    }

    /**
     * hintTimer's trigger: the tap hint, shown once.
     */
    static void aim(LevelScreen screen) {
        screen.showTapHint();
    }

    /**
     * resetTimer's trigger: resets the shot.
     */
    static void release(LevelScreen screen) {
        screen.resetShot();
    }
}
