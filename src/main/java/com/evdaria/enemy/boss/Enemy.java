/*
 * Drives a boss enemy from setup through death, with the numeric enemy id choosing every
 * type-specific detail. The constructor builds an inactive Box2D body whose quad hitbox is sized
 * from B() and D(). start() then activates the body, switches the shared GameContext music and
 * flags, and 0.8 seconds later gives the boss its health, animation and behaviour: a steady dash,
 * timed jumps toward the player, a steady walk, a looping flight between two fixed paths, or
 * timer-driven calls to performAttack(). hit() either blinks the boss or plays death frames that
 * end in onPhaseEnd(). Sounds, music and the boss flags live in the GameContext singleton.
 */
package com.evdaria.enemy.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.evdaria.entity.PlayerCharacter;
import com.evdaria.levelcomplete.UserDataTag;
import com.evdaria.scene.GameContext;
import com.evdaria.scene2.GameScene;

import java.util.Random;

/**
 * Base for boss enemies: the constructor builds an inactive body of the given type and start()
 * activates it and starts the behaviour picked by enemyType (1 to 12); subclasses supply
 * performAttack() and onPhaseEnd().
 */
public abstract class Enemy extends PhysicsEntity {

    /**
     * The boss reads this player in two ways: its dead flag, which gates every timed jump, attack,
     * flight leg and landing sound, and player.z(), which is compared with this enemy's z() to
     * choose facingDirection before a jump.
     */
    private PlayerCharacter player;
    /**
     * Only the bossActive flag of this scene is written here, once in start() and again when the
     * boss dies.
     */
    private GameScene scene;

    /**
     * The id decides five things in turn: the g() factor, the hitbox shape, whether start() makes
     * the body kinematic, the behaviour branch of the delayed setup, and the death frame timings.
     * An id outside 1 to 12 gets no g() call, the default hitbox, no behaviour branch and no death
     * timings.
     */
    private int enemyType;
    /**
     * This class sets the flag to true in the constructor and never changes it, so every non-fatal
     * hit tries to start a blink.
     */
    private boolean blinkOnHit;

    /**
     * Builds, registers and tags the body but leaves it inactive, so nothing physical happens
     * until start(). The player and scene references must be non-null by the time start() and its
     * timers run, because they are read without null checks.
     */
    public Enemy(float pX, float pY, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo,
                 org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type,
                 FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int enemyId,
                 PlayerCharacter player, GameScene scene) {
        super(pX, pY, texture, vbo, 5, physicsWorld, type, fixtureDef, camera);
        this.scene = scene;
        this.player = player;
        this.enemyType = enemyId;
        blinkOnHit = true;
        J();
        // Types 2 and 4 pass 1.2 to g(), types 7 to 12 pass 0.8, and the other types skip the
        // call; this runs before B() and D() are read for the hitbox below.
        if(enemyId == 2 || enemyId == 4){
            g(1.2f);
        }else if(enemyId == 7 || enemyId == 8 || enemyId == 9 || enemyId == 10 || enemyId == 11 || enemyId == 12){
            g(0.8f);
        }
        // Half of B() and D(), divided by 32, gives the half-extents the hitbox corners are built
        // from. For example, if B() returned 128 and D() returned 160, w would be 2 and h would be
        // 2.5.
        float w = (0.5f * B())/ 32;
        float h = (0.5f * D())/ 32;

        // The box is vertically off-centre: the top edge sits at 0.6 h and the bottom at -0.88 h,
        // while the sides sit at ±0.6 w. With h = 2.5 and w = 2 this gives top 1.5, bottom -2.2,
        // left -1.2 and right 1.2.
        float top = (3f * h) / 5f;
        float bot = (-4.4f * h) / 5f;
        float left = (-3f * w) / 5f;
        float right = (3f * w) / 5f;

        Vector2[] hitbox;

        // Types 1 and 2 widen the sides by 6/5 and lower the top edge to 0.7 of top. With the
        // example numbers the corners run from x ±1.44 and from y -2.2 up to 1.05. Every branch
        // lists its corners in the same order: bottom right, top right, top left, bottom left.
        if(enemyType == 1 || enemyType == 2){
            hitbox = new Vector2[]{
                    new Vector2(6f*right/5f, bot),
                    new Vector2(right * 6f / 5f, (0.7f * top)),
                    new Vector2(6f * left / 5f, (0.7f * top)),
                    new Vector2(left * 6f / 5f, bot)};
        } else if(enemyType == 3 || enemyType == 4){
            // Types 3 and 4 keep the sides at ±0.6 w and use the same lowered top edge as types 1
            // and 2.
            hitbox = new Vector2[]{
                    new Vector2(right, bot),
                    new Vector2(right, (0.7f * top)),
                    new Vector2(left, (0.7f * top)),
                    new Vector2(left, bot)};
        } else if(enemyType == 5){
            // Type 5 doubles the bottom offset and keeps the full top edge, so the box reaches
            // further below the centre. With the example numbers the bottom edge moves from -2.2
            // to -4.4.
            hitbox = new Vector2[]{
                    new Vector2(right, bot * 2),
                    new Vector2(right, top),
                    new Vector2(left, top),
                    new Vector2(left, bot * 2)};
        } else if(enemyType == 6) {
            // Type 6 scales both the top and bottom edges by 0.9 and keeps the sides unchanged.
            hitbox = new Vector2[]{
                    new Vector2(right, (0.9f * bot)),
                    new Vector2(right, (0.9f * top)),
                    new Vector2(left, (0.9f * top)),
                    new Vector2(left, (0.9f * bot))};
        }
        else{
            // All remaining ids, including 7 to 12 and any unknown id, narrow the sides to 4/5,
            // use the lowered top edge, and push the bottom edge 5 percent further down. With the
            // example numbers that is x ±0.96 and y from -2.31 to 1.05.
            hitbox = new Vector2[]{
                    new Vector2(4f*right/5f, 1.05f*bot),
                    new Vector2(right * 4f / 5f, (0.7f * top)),
                    new Vector2(4f* left / 5f, (0.7f * top)),
                    new Vector2(left * 4f / 5f, 1.05f*bot)};
        }

        // The body is created with the type passed in; start() turns type 6 kinematic and the death
        // branch of hit() turns types 5 and 6 dynamic.
        body = org.andengine.d.a.a.d.a(physicsWorld, this, hitbox,
                type, fixtureDef);

        physicsWorld.a(new org.andengine.d.a.a.b(this, body,
                true, false));
        // The tag holds the "enemy" label and this instance, so code that has only the Box2D body
        // can get back to this enemy.
        body.setUserData(new UserDataTag("enemy", this));
        // The body stays inactive until start() runs, so the boss has no physics presence before the
        // fight starts.
        body.setActive(false);
        // With fixed rotation, Box2D never turns the body, so the off-centre quad stays upright
        // against the ground and the player.
        body.setFixedRotation(true);
    }

    /**
     * The body is built in the constructor instead, and because this override is final and empty,
     * no subclass can create a body through this method.
     */
    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld,
                        FixtureDef fixtureDef){

    }

    /**
     * Makes the body live, takes over the music, and schedules the type-specific setup 0.8 seconds
     * later. Each call registers new timers and handlers, so a second call would run a second set
     * of behaviours next to the first.
     */
    @Override
    public final void start() {
        // A Box2D kinematic body ignores gravity and forces. Type 6 therefore stays where its
        // path-following handler puts it until hit() makes it dynamic at death.
        if(enemyType == 6){
            body.setType(BodyDef.BodyType.KinematicBody);
        }
        body.setActive(true);
        GameContext.getInstance().bossFight = true;
        GameContext.getInstance().audio.currentMusic.f();
        // currentMusic is replaced with bossMusic before the 0.6-second timer is queued. When the
        // timer fires, it calls e() on whatever currentMusic holds at that moment, which is
        // normally bossMusic, and the null check covers the case where it has been cleared in
        // between.
        GameContext.getInstance().audio.currentMusic = GameContext.getInstance().bossMusic;
        GameContext.getInstance().bossMusic.k();
        a(new org.andengine.b.b.b.b(0.6f,
                new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(org.andengine.b.b.b.b pTimerHandler) {
                        if (GameContext.getInstance().audio.currentMusic != null) {
                            GameContext.getInstance().audio.currentMusic.e();
                        }
                    }
                }));
        // The scene flag is raised at once, before the delayed setup gives the boss its health and
        // behaviour.
        scene.bossActive = true;
        a(new org.andengine.b.b.b.b(0.8f,
                new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(org.andengine.b.b.b.b pTimerHandler) {
                        // Health is only set when this timer fires, so until 0.8 seconds after start()
                        // it keeps whatever value it had before.
                        long[] animDuration;
                        // Each case follows the same pattern: it assigns health, stores its frame
                        // timings in animationDurations so the landing handlers can restart them
                        // later, and passes them to a(). Health by id is 7, 10, 8, 12, 8, 8, 8,
                        // 10, 9, 11, 10 and 12.
                        switch(enemyType){
                            case 1:
                                health = 7;
                                animDuration = new long[]{
                                        100, 100, 100, 100, 100};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                // Type 1 dashes left at a constant 9 units per second. Storing
                                // dashLoopSound in bossSound is what lets hit() call f() on it
                                // when the boss dies.
                                body.setLinearVelocity(new Vector2(-9, 0));
                                GameContext.getInstance().bossSound = GameContext.getInstance().dashLoopSound;
                                if (GameContext.getInstance().dashLoopSound != null) {
                                    GameContext.getInstance().dashLoopSound.a(true);
                                    GameContext.getInstance().dashLoopSound.e();
                                }
                                break;

                            case 2:
                                health = 10;
                                animDuration = new long[]{
                                        100, 100, 100, 100, 100};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                // Type 2 repeats type 1 with more health (10 instead of 7) and a
                                // faster dash of -13 instead of -9.
                                body.setLinearVelocity(new Vector2(-13, 0));
                                GameContext.getInstance().bossSound = GameContext.getInstance().dashLoopSound;
                                if (GameContext.getInstance().dashLoopSound != null) {
                                    GameContext.getInstance().dashLoopSound.a(true);
                                    GameContext.getInstance().dashLoopSound.e();
                                }
                                break;

                            case 3:
                                health = 8;
                                animDuration = new long[]{80, 80, 80, 80};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                // Type 3 walks left at 8 units per second with walkSound as its
                                // boss sound, and jumps toward the player on a timer set up below.
                                body.setLinearVelocity(new Vector2(-8, 0));
                                GameContext.getInstance().bossSound = GameContext.getInstance().walkSound;
                                if (GameContext.getInstance().walkSound != null) {
                                    GameContext.getInstance().walkSound.e();

                                }


                                // Runs every frame and tracks airborne and landed states purely
                                // from vertical velocity. A non-zero vertical speed means
                                // airborne, and zero vertical speed while not grounded and not
                                // attacking counts as a landing.
                                Enemy.this.a(new org.andengine.b.b.c(){

                                    @Override
                                    public void b_() {

                                    }

                                    @Override
                                    public void a_(float pSecondsElapsed) {
                                        if (body.getLinearVelocity().y != 0) {
                                            // grounded is cleared and moveState set to 4 only on
                                            // the frame the body first leaves the ground, not on
                                            // every airborne frame.
                                            if (grounded) {
                                                grounded = false;
                                                moveState = 4;
                                            }
                                        } else {
                                            // The attacking check keeps the 0.5-second windup,
                                            // when vertical speed is 0, from being taken as a
                                            // landing.
                                            if (!grounded && !attacking) {
                                                // When facing 1, d(true) is called again here, as
                                                // the jump timer does when it picks that direction.
                                                if (facingDirection == 1) {
                                                    d(true);
                                                }
                                                // The land and walk sounds are skipped once the
                                                // player is dead, but the walk animation still
                                                // restarts.
                                                if (!player.dead) {
                                                    if (GameContext.getInstance().landSound != null) {
                                                        GameContext.getInstance().landSound.e();
                                                    }
                                                    if (GameContext.getInstance().walkSound != null) {
                                                        GameContext.getInstance().walkSound.e();
                                                    }
                                                }

                                                // Restarts the walk frames stored in the switch,
                                                // since the jump changed moveState.
                                                Enemy.this.a(animationDurations, null);
                                            }
                                        }

                                    }
                                });
                                // Repeating jump timer, first run 1.5 seconds after setup. On each
                                // run while the player is alive, the handler's field a is set to
                                // 4.5. The triggered field is never read.
                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            boolean triggered = false;
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 4.5f;
                                                    // The boss faces left only when the player's z() is
                                                    // strictly smaller; equal values count as facing
                                                    // right and also call d(true).
                                                    if (player.z() < z()) {
                                                        facingDirection = -1;
                                                    } else {
                                                        facingDirection = 1;
                                                        d(true);
                                                    }
                                                    // grounded and attacking are set before the velocity
                                                    // change, so the per-frame handler sees an attack in
                                                    // progress and not a landing.
                                                    grounded = false;

                                                    attacking = true;
                                                    moveState = 4;

                                                    // The walk sound gets h() at the windup and e()
                                                    // again when the boss lands.
                                                    if (GameContext.getInstance().walkSound != null) {
                                                        GameContext.getInstance().walkSound.h();
                                                    }

                                                    if (GameContext.getInstance().chargeSound != null) {
                                                        GameContext.getInstance().chargeSound.e();
                                                    }

                                                    // The boss almost stops during the windup but keeps
                                                    // a tiny horizontal speed whose sign matches
                                                    // facingDirection, instead of zero.
                                                    body.setLinearVelocity(facingDirection * 0.001f, 0);

                                                    Enemy.this.a(new org.andengine.b.b.b.b(0.5f,
                                                            new org.andengine.b.b.b.a_2() {
                                                                @Override
                                                                public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                                    if (GameContext.getInstance().jumpSound != null) {
                                                                        GameContext.getInstance().jumpSound.e();
                                                                    }
                                                                    // After the 0.5-second windup the jump launches. For
                                                                    // example, facingDirection -1 gives a velocity of
                                                                    // (-8, 20). Clearing attacking lets the per-frame
                                                                    // handler treat the next zero vertical speed as a
                                                                    // landing.
                                                                    body.setLinearVelocity(facingDirection*8, 20);
                                                                    attacking = false;
                                                                }
                                                            }));
                                                }
                                            }
                                        }));
                                break;

                            // Type 4 matches type 3 except for health 12, the velocity being set
                            // after the sound, a handler field of 3.5 instead of 4.5, and a
                            // stronger jump of 26 instead of 20.
                            case 4:
                                health = 12;
                                animDuration = new long[]{80, 80, 80, 80};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                GameContext.getInstance().bossSound = GameContext.getInstance().walkSound;
                                if (GameContext.getInstance().walkSound != null) {
                                    GameContext.getInstance().walkSound.e();

                                }
                                body.setLinearVelocity(new Vector2(-8, 0));

                                Enemy.this.a(new org.andengine.b.b.c(){

                                    @Override
                                    public void b_() {

                                    }

                                    @Override
                                    public void a_(float pSecondsElapsed) {
                                        if (body.getLinearVelocity().y != 0) {
                                            if (grounded) {
                                                grounded = false;
                                                moveState = 4;
                                            }
                                        } else {
                                            if (!grounded && !attacking) {
                                                if (facingDirection == 1) {
                                                    d(true);
                                                }
                                                if (!player.dead) {
                                                    if (GameContext.getInstance().landSound != null) {
                                                        GameContext.getInstance().landSound.e();
                                                    }
                                                    if (GameContext.getInstance().walkSound != null) {
                                                        GameContext.getInstance().walkSound.e();
                                                    }
                                                }
                                                Enemy.this.a(animationDurations, null);
                                            }
                                        }

                                    }
                                });
                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            boolean triggered = false;
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 3.5f;
                                                    if (player.z() < z()) {
                                                        facingDirection = -1;
                                                    } else {
                                                        facingDirection = 1;
                                                        d(true);
                                                    }
                                                    grounded = false;

                                                    attacking = true;
                                                    moveState = 4;

                                                    if (GameContext.getInstance().walkSound != null) {
                                                        GameContext.getInstance().walkSound.h();
                                                    }

                                                    if (GameContext.getInstance().chargeSound != null) {
                                                        GameContext.getInstance().chargeSound.e();
                                                    }

                                                    body.setLinearVelocity(facingDirection * 0.001f, 0);

                                                    Enemy.this.a(new org.andengine.b.b.b.b(0.5f,
                                                            new org.andengine.b.b.b.a_2() {
                                                                @Override
                                                                public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                                    if (GameContext.getInstance().jumpSound != null) {
                                                                        GameContext.getInstance().jumpSound.e();
                                                                    }
                                                                    body.setLinearVelocity(facingDirection*8, 26);
                                                                    attacking = false;
                                                                }
                                                            }));
                                                }
                                            }
                                        }));
                                break;

                            // Type 5 only walks left. moveLoopSound becomes the boss sound so
                            // hit() can call f() on it at death.
                            case 5:
                                health = 8;
                                GameContext.getInstance().bossSound = GameContext.getInstance().moveLoopSound;
                                if (GameContext.getInstance().moveLoopSound != null) {
                                    GameContext.getInstance().moveLoopSound.a(true);
                                    GameContext.getInstance().moveLoopSound.e();
                                }

                                animDuration = new long[]{60, 60, 60, 60, 60};
                                animationDurations = animDuration;
                                // Only the horizontal speed is replaced; the current vertical
                                // speed is kept, so a fall already in progress continues.
                                body.setLinearVelocity(new Vector2(-8, body.getLinearVelocity().y));
                                Enemy.this.a(animDuration, null);
                                break;

                            // Type 6 flies. The kinematic body from start() is moved by
                            // path-following while a per-frame handler copies the result onto the
                            // body.
                            case 6:
                                health = 8;
                                animDuration = new long[]{80, 80, 80, 80};
                                animationDurations = animDuration;
                                GameContext.getInstance().bossSound = GameContext.getInstance().flightSound;

                                // The start point is read once, 0.8 seconds after start(), so both
                                // paths stay fixed in place from then on even as the boss moves.
                                float x = z();
                                float y = A();

                                // The outbound path has nine points, from (x, y) through an apex
                                // at (x-350, y-350) to (x-700, y). lastIndex must stay one less
                                // than that count, or the reverse copy below will skip points or
                                // overrun the stored ones.
                                int lastIndex = 8;
                                // Flight arc away from the start point; the second path runs it backwards
                                final org.andengine.c.a.m.b outboundPath = new org.andengine.c.a.m.b(9).a(x, y).a(x - 50, y - 100).a(x - 100, y - 200).
                                        a(x - 200, y - 300).a(x - 350, y - 350).a(x - 500, y - 300).
                                        a(x - 600, y - 200).a(x - 650, y - 100).a(x - 700, y);

                                // Sized from outboundPath.a.length so both paths hold the same
                                // number of points.
                                final org.andengine.c.a.m.b returnPath = new org.andengine.c.a.m.b(outboundPath.a.length);

                                // Walking k from 8 down to 0 adds the outbound points last-first,
                                // so returnPath starts at (x-700, y) and ends back at (x, y).
                                for(int k = lastIndex; k >= 0; k--){
                                    returnPath.a(outboundPath.a[k], outboundPath.b[k]);
                                }

                                // The structure pairs two 4-second waits in sequence. When the
                                // first wait finishes, the outbound leg starts; when the second
                                // finishes, the return leg starts; the pair then runs again. As a
                                // result each leg begins 4 seconds after the previous wait began,
                                // whether or not the earlier leg has ended.
                                org.andengine.c.a.i flightLoop = new org.andengine.c.a.i(
                                        new org.andengine.c.a.p(
                                                new org.andengine.c.a.c(4f, new org.andengine.c.a.h.a_2(){
                                                    @Override
                                                    public void a(Object pPathModifier) {
                                                    }

                                                    @Override
                                                    public void a(org.andengine.g.g.g pItem, Object pPathModifier) {
                                                        // If the player is dead when a wait ends, no leg
                                                        // starts, but the waits keep cycling.
                                                        if(!player.dead){
                                                            Enemy.this.a(new org.andengine.c.a.m(outboundPath, new org.andengine.c.a.h.a_2(){
                                                                @Override
                                                                public void a(Object pPathModifier) {
                                                                    // The flight sound plays at the start of every leg,
                                                                    // not only the first.
                                                                    if(GameContext.getInstance().flightSound != null){
                                                                        GameContext.getInstance().flightSound.e();
                                                                    }
                                                                }

                                                                @Override
                                                                public void a(org.andengine.g.g.g pItem, Object pPathModifier) {
                                                                    // When a leg finishes, a tiny horizontal velocity is
                                                                    // set instead of zero; its sign is against the
                                                                    // direction of that leg.
                                                                    body.setLinearVelocity(0.001f, 0);
                                                                }
                                                            }));
                                                        }
                                                    }
                                                }),
                                                new org.andengine.c.a.c(4f, new org.andengine.c.a.h.a_2(){
                                                    @Override
                                                    public void a(Object pPathModifier) {
                                                    }

                                                    @Override
                                                    public void a(org.andengine.g.g.g pItem, Object pPathModifier) {
                                                        if(!player.dead){
                                                            Enemy.this.a(new org.andengine.c.a.m(returnPath, new org.andengine.c.a.h.a_2(){
                                                                @Override
                                                                public void a(Object pPathModifier) {
                                                                    if(GameContext.getInstance().flightSound != null){
                                                                        GameContext.getInstance().flightSound.e();
                                                                    }
                                                                }

                                                                @Override
                                                                public void a(org.andengine.g.g.g pItem, Object pPathModifier) {
                                                                    // The return leg finishes moving right, so the tiny
                                                                    // velocity is negative here, mirroring the positive
                                                                    // value set after the outbound leg.
                                                                    body.setLinearVelocity(-0.001f, 0);
                                                                }
                                                            }));
                                                        }
                                                    }
                                                })
                                        )
                                );
                                Enemy.this.a(flightLoop);
                                // Keep the body on the sprite while the path modifiers move it
                                Enemy.this.a(new org.andengine.b.b.c(){

                                    @Override
                                    public void b_() {

                                    }

                                    @Override
                                    public void a_(float v) {
                                        // Once dead is set in hit(), the body stops being pinned
                                        // here and, now dynamic, moves under physics. Dividing by
                                        // 32 matches the factor used for the hitbox; a value of
                                        // 320 becomes 10.
                                        if(!dead){
                                            body.setTransform(z() / 32, A() / 32, 0f);
                                        }
                                    }
                                });
                                Enemy.this.a(animDuration, null);
                                break;

                            // Types 7, 9 and 11 differ only in health (8, 9 and 10). Their timer
                            // first runs 1.5 seconds after setup and then, while the player is
                            // alive, sets the handler field a to 4 and calls performAttack() once.
                            case 7:
                                animDuration = new long[]{160, 160};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                health = 8;

                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 4f;
                                                    performAttack();
                                                }
                                            }
                                        }));
                                break;

                            // Types 8, 10 and 12 differ only in health (10, 11 and 12). Each run
                            // of their timer sets the handler field a to 4.8 and adds a wrapper
                            // built from a 0.8-second step and the count 3. performAttack() is
                            // called from the step's start callback instead of directly.
                            case 8:
                                animDuration = new long[]{160, 160};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                health = 10;

                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 4.8f;

                                                    Enemy.this.a(new org.andengine.c.a.i(
                                                            new org.andengine.c.a.c(0.8f, new org.andengine.c.a.h.a_2() {
                                                                @Override
                                                                public void a(org.andengine.g.g.g pItem, Object pPathModifier) {

                                                                }

                                                                @Override
                                                                public void a(Object pPathModifier) {
                                                                    performAttack();
                                                                }
                                                            }), 3
                                                    ));

                                                }
                                            }
                                        }));
                                break;

                            case 9:
                                animDuration = new long[]{160, 160};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                health = 9;

                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 4f;
                                                    performAttack();
                                                }
                                            }
                                        }));
                                break;

                            case 10:
                                animDuration = new long[]{160, 160};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                health = 11;

                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 4.8f;

                                                    Enemy.this.a(new org.andengine.c.a.i(
                                                            new org.andengine.c.a.c(0.8f, new org.andengine.c.a.h.a_2() {
                                                                @Override
                                                                public void a(org.andengine.g.g.g pItem, Object pPathModifier) {

                                                                }

                                                                @Override
                                                                public void a(Object pPathModifier) {
                                                                    performAttack();
                                                                }
                                                            }), 3
                                                    ));

                                                }
                                            }
                                        }));
                                break;

                            case 11:
                                animDuration = new long[]{160, 160};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                health = 10;

                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 4f;
                                                    performAttack();
                                                }
                                            }
                                        }));
                                break;

                            case 12:
                                animDuration = new long[]{160, 160};
                                animationDurations = animDuration;
                                Enemy.this.a(animDuration, null);
                                health = 12;

                                Enemy.this.a(new org.andengine.b.b.b.b(1.5f,true,
                                        new org.andengine.b.b.b.a_2() {
                                            @Override
                                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                if (!player.dead) {
                                                    pTimerHandler.a = 4.8f;

                                                    Enemy.this.a(new org.andengine.c.a.i(
                                                            new org.andengine.c.a.c(0.8f, new org.andengine.c.a.h.a_2() {
                                                                @Override
                                                                public void a(org.andengine.g.g.g pItem, Object pPathModifier) {

                                                                }

                                                                @Override
                                                                public void a(Object pPathModifier) {
                                                                    performAttack();
                                                                }
                                                            }), 3
                                                    ));

                                                }
                                            }
                                        }));
                                break;
                        }
                    }
                }));

    }

    /**
     * Called when the enemy takes a hit; super.hit() runs first, then this method either starts the
     * death sequence or starts the hit blink.
     */
    @Override
    public final void hit() {
        // super.hit() runs before health is checked, so any change it makes to health decides
        // which branch below is taken.
        super.hit();
        // playHitSound() is skipped while a blink is already running.
        if(!blinking){
            playHitSound();
        }

        // Zero and negative health both count as death. Because health is only assigned by the
        // delayed setup, a hit before then is judged against the earlier value.
        if(health <= 0){
            // bossSound is whatever start() assigned for this type. Types 7 to 12 never assign it
            // in start(), so the null check covers them unless another part of the program sets
            // it.
            if(GameContext.getInstance().bossSound != null){
                GameContext.getInstance().bossSound.f();
            }
            if (enemyType == 1 || enemyType==2) {
                if (GameContext.getInstance().dashLoopSound != null)
                    GameContext.getInstance().dashLoopSound.h();
                // Every death timing array ends with a 2-second last frame after leading
                // zero-length frames. The totals are 2600 ms for types 1 and 2 (four 150 ms
                // frames), 2300 ms for types 3 to 6 (two 150 ms frames), and 2600 ms for types 7
                // to 12.
                deathDurations = new long[] { 0, 0, 0, 0, 0, 150, 150, 150, 150, 2000 };
            } else if (enemyType == 3 || enemyType==4){
                // If walkSound is null, the call throws NullPointerException, and the empty catch
                // absorbs it along with any other exception, so death goes ahead without that
                // sound.
                try{
                    GameContext.getInstance().walkSound.h();
                }catch(Exception e){

                }
                deathDurations = new long[] { 0, 0, 0, 0, 0, 150, 150, 2000 };
            } else if (enemyType == 5 || enemyType==6){
                // Type 6 leaves kinematic mode here, and types 5 and 6 become subject to gravity
                // so the corpse can fall.
                body.setType(BodyDef.BodyType.DynamicBody);
                deathDurations = new long[] { 0, 0, 0, 0, 0, 150, 150, 2000 };
            } else if (enemyType == 7 || enemyType==8 || enemyType==9 || enemyType==10 || enemyType==11 || enemyType==12){
                deathDurations = new long[] { 0, 0, 0, 0, 0, 0, 0, 0, 150, 150, 150, 150, 2000 };
            }

            // dead is set before the body changes; this stops the type 6 per-frame handler from
            // pinning the body.
            dead = true;
            // Horizontal speed is zeroed while vertical speed is kept, so the boss stops advancing
            // but keeps falling.
            body.setLinearVelocity(0, body.getLinearVelocity().y);
            R();
            Q();
            h(1f);
            scene.bossActive = true;
            // grounded is cleared so the landing logic in the per-frame handlers of types 3 and 4
            // can still run after death.
            grounded = false;

            // The death frames run with a listener whose c() method calls onPhaseEnd(); its other
            // three callbacks are left empty.
            b(deathDurations, new org.andengine.c.e.a_2.a_3() {
                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void a(int pRemaining) {

                }

                @Override
                public void c() {
                    onPhaseEnd();
                }
            });
        }else{
            // Non-fatal hit: a hit during a running blink skips the sound but still adds another
            // blink, and the first blink to finish clears the flag.
            if (blinkOnHit) {
                blinking = true;
                // Each pass is two 0.1-second steps, from 1 to 0 and back to 0 to 1, and the
                // wrapper is built with the count 5 and a finish listener.
                org.andengine.c.a.i blink = new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.1f, 1, 0),
                        new org.andengine.c.a.a_2(0.1f, 0, 1)), 5,
                        new org.andengine.c.a.h.a_2() {

                            @Override
                            public void a(Object pPathModifier) {

                            }

                            @Override
                            public void a(org.andengine.g.g.g pItem,
                                          Object pPathModifier) {
                                // Clearing blinking here lets the next hit play its hit sound
                                // again.
                                blinking = false;
                            }
                        });
                a(blink);
            }
        }
    }

    /**
     * The shown code calls this only from the timers of types 7 to 12, and only while the player
     * is alive.
     */
    public abstract void performAttack();
    /**
     * Called from the death listener's c() after the death frames of any type are set up.
     */
    public abstract void onPhaseEnd();

    /**
     * Holds the movement frame timings chosen in the delayed setup. The landing handlers of types
     * 3 and 4 pass them to a() again after each jump.
     */
    long[] animationDurations;

    Random random = new Random();

    /**
     * Either 1 or -1. The jump timers set it from the player's position and multiply it into both
     * the windup velocity and the jump velocity.
     */
    int facingDirection = 1;
    /**
     * True only during the 0.5-second jump windup of types 3 and 4, and it blocks the per-frame
     * landing branch while set.
     */
    boolean attacking = false;
    /**
     * Holds the death frame timings chosen in hit(); it stays null for types outside 1 to 12.
     */
    private long deathDurations[];

}
