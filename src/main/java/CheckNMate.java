/*
 * Runs the MIDlet. It holds the game's progress (level, score, lives, turn and the score for the
 * next bonus life), builds the menu and info screens, and routes every menu command. The
 * constructor creates the shared Game, the two UniqueRandom generators and the screens. startApp
 * then gets the Display, which commandAction needs, and shows the splash screen. Menu navigation
 * is a small state machine in menuState: updateMenu rebuilds the MenuScreen's items and soft-key
 * commands for the current state, and commandAction acts on the selected index and moves between
 * states. playSound stops the other four MIDI players before starting one, and only plays when the
 * stored sound setting allows it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Acts as the command listener for the menu and info screens; the constructor registers it on
 * both.
 */
public class CheckNMate extends MIDlet implements CommandListener
{

    public Display display;
    public Game game;
    UniqueRandom randomFirst;
    UniqueRandom randomSecond;
    MenuScreen menu;
    /**
     * Set when a new game starts, drawn by randomFirst from 0 to 81 while avoiding the last 40
     * values that generator returned.
     */
    public int startPosition;
    public int lives;
    public int level;
    public int turn;
    /**
     * Row picked in the settings list. 0 makes the on/off choice read and write the store's third
     * int, and any other value uses the fourth.
     */
    public int soundSetting;
    public int score;
    public int nextLifeScore;
    private Command exitCommand;
    private Command okCommand;
    private Command backCommand;
    private Command startCommand;
    private Command selectCommand;
    private Command menuCommand;
    public Command pauseCommand;
    public Command yesCommand;
    public Command noCommand;
    public boolean paused;
    private SplashScreen splashScreen;
    public GameOverScreen gameOverScreen;
    public InfoScreen infoScreen;
    /**
     * Cleared before a game is started or resumed; other classes read and set it through isStarted
     * and setStarted.
     */
    private boolean started;
    /**
     * 0 is the main menu, 1 the settings list and 2 the on/off choice; updateMenu and the Back
     * handling rely on exactly these values.
     */
    public int menuState;
    /**
     * Values loaded from the store, null when nothing loads. commandAction reads level, score,
     * lives, turn and the next bonus-life score from indexes 0 to 4, and a generator's recentIndex
     * from index 5.
     */
    public int savedState[];
    /**
     * One player per tune. stopSound sets a field back to null so that playSound creates a new
     * player.
     */
    private Player bogeyPlayer;
    private Player stagePlayer;
    private Player gameOverPlayer;
    private Player puzzlePlayer;
    private Player warnPlayer;

    /**
     * Sets the starting values for a new game: 5 lives, level 1, turn 1, score 0 and a bonus life
     * due at 1000. Exit, Back, Pause and No have EXIT or BACK types, so MenuScreen.addCommand
     * files them under the right soft key and the rest under the left.
     */
    public CheckNMate()
    {
        backImage = null;
        frameImage = null;
        game = new Game();
        randomFirst = new UniqueRandom();
        randomSecond = new UniqueRandom();
        lives = 5;
        level = 1;
        turn = 1;
        score = 0;
        nextLifeScore = 1000;
        exitCommand = new Command("Exit", Command.EXIT, 1);
        okCommand = new Command("Ok", Command.SCREEN, 1);
        backCommand = new Command("Back", Command.BACK, 1);
        startCommand = new Command("Start", Command.SCREEN, 1);
        selectCommand = new Command("Select", Command.SCREEN, 1);
        menuCommand = new Command("Menu", Command.SCREEN, 1);
        pauseCommand = new Command("Pause", Command.EXIT, 1);
        yesCommand = new Command("Yes", Command.SCREEN, 1);
        noCommand = new Command("No", Command.BACK, 1);
        infoScreen = null;
        started = false;
        menuState = 0;
        System.out.println("midlet constructer");
        // Every later read or write in this class uses this same store name.
        RecordStoreHelper.initStore("CheckMate");
        gameOverScreen = new GameOverScreen(this, this);
        menu = new MenuScreen("Menu", this, null);
        infoScreen = new InfoScreen(this, "High score");
        infoScreen.setCommandListener(this);
        menu.setCommandListener(this);
    }

    public void startApp()
    {
        // The Display is fetched here and not in the constructor, so commandAction can only switch
        // screens once startApp has run; each call shows a new splash screen.
        display = Display.getDisplay(this);
        splashScreen = new SplashScreen(this);
        display.setCurrent(splashScreen);
    }

    /**
     * Rebuilds the menu for the current menuState, so it must run after menuState changes and
     * before the menu is shown. Each branch removes every item, adds the entries for that state
     * and sets the right soft key: Exit on the main menu, Back in the two sub-menus. Select is
     * added last in every state.
     */
    final void updateMenu()
    {
        switch(menuState)
        {
        case 0:
            // itemCount is read only once, so index 0 is removed exactly that many times even
            // though each removeItem lowers the count.
            for(int i = menu.itemCount; i > 0; i--)
                menu.removeItem(0);

            menu.setTitle("");
            try
            {
                // Resume is listed first only when a saved state loads; the index shift in
                // commandAction depends on this order.
                savedState = RecordStoreHelper.loadValues("CheckMate");
                if(savedState != null)
                    menu.addItem("Resume", "/Resume.png");
                menu.addItem("New Game", "/NewGame.png");
                menu.addItem("High Score", "/HighScore.png");
                menu.addItem("Help", "/Help.png");
                menu.addItem("About us", "/AboutUS.png");
                menu.addItem("Setting", "/Settings.png");
            }
            catch(Exception e) { }
            menu.addCommand(exitCommand);
            menu.removeCommand(backCommand);
            break;

        case 1:
            for(int i = menu.itemCount; i > 0; i--)
                menu.removeItem(0);

            menu.setTitle("Setting");
            menu.removeCommand(exitCommand);
            try
            {
                menu.addItem("Sound", "/Sound.png");
            }
            catch(Exception e) { }
            menu.addCommand(backCommand);
            menu.removeCommand(exitCommand);
            break;

        case 2:
            for(int i = menu.itemCount; i > 0; i--)
                menu.removeItem(0);

            menu.setTitle("Sound");
            try
            {
                // On is row 0 and Off row 1. The stored sound value is this row index, and
                // playSound plays only when it is 0.
                menu.addItem("On", "/On.png");
                menu.addItem("Off", "/Off.png");
            }
            catch(Exception e) { }
            menu.removeCommand(exitCommand);
            menu.addCommand(backCommand);
            break;
        }
        menu.addCommand(selectCommand);
    }

    /**
     * Clears the game's running flag and its mate field, then passes the current score to the
     * store through updateRange.
     */
    public void destroyApp(boolean unconditional)
    {
        game.running = false;
        game.mate = null;
        RecordStoreHelper.updateRange("CheckMate", 0, score);
    }

    public void pauseApp()
    {
    }

    /**
     * Each command is tested in turn without else, so a command that matches no branch does
     * nothing. The select branch covers both the SELECT_COMMAND that MenuScreen sends on fire and
     * the Select soft key.
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if(command == exitCommand)
        {
            destroyApp(true);
            notifyDestroyed();
            return;
        }
        // Ok leaves an info screen and returns to a rebuilt main menu.
        if(command == okCommand)
        {
            menuState = 0;
            System.out.println("niks");
            updateMenu();
            display.setCurrent(menu);
        }
        if(command == List.SELECT_COMMAND || command == selectCommand)
            switch(menuState)
            {
            case 0:
                int itemNumber = menu.getSelectedIndex();
                // without a saved game there is no "Resume" entry, so entries shift by one
                if(savedState == null)
                    itemNumber++;
                // For example, with no save, picking the top row (index 0, New Game) gives
                // itemNumber 1 and runs case 1; with a save, the same row is Resume and runs case
                // 0.
                switch(itemNumber)
                {
                case 0:
                    started = false;
                    // Restores progress in the order level, score, lives, turn and next bonus-life
                    // score. savedState must hold at least six values at this point.
                    level = savedState[0];
                    score = savedState[1];
                    lives = savedState[2];
                    turn = savedState[3];
                    nextLifeScore = savedState[4];
                    // The saved history of recent numbers goes to the generator for the saved
                    // level: randomFirst for level 1 and randomSecond for any other level, so that
                    // level's draws keep avoiding numbers already used.
                    if(level == 1)
                    {
                        randomFirst.recentIndex = savedState[5];
                        randomFirst.recent = RecordStoreHelper.loadBlob("CheckMate");
                    } else
                    {
                        randomSecond.recentIndex = savedState[5];
                        randomSecond.recent = RecordStoreHelper.loadBlob("CheckMate");
                    }
                    // The stored state is reset only after its values have been copied into
                    // fields, and then gameOverScreen is shown rather than the Game.
                    RecordStoreHelper.resetState("CheckMate");
                    display.setCurrent(gameOverScreen);
                    break;

                case 1:
                    started = false;
                    RecordStoreHelper.resetState("CheckMate");
                    level = 1;
                    score = 0;
                    lives = 5;
                    turn = 1;
                    nextLifeScore = 1000;
                    // Progress is reset to the constructor's starting values, and startPosition is
                    // set before startPuzzle is called.
                    startPosition = randomFirst.nextUnique(0, 81);
                    game.startPuzzle(this);
                    display.setCurrent(game);
                    break;

                case 2:
                    infoScreen.setTitleImage("High Score", "/HighScore.png");
                    // The high score is the store's second int, turned into text by string
                    // concatenation.
                    infoScreen.setText("" + RecordStoreHelper.readSecondInt("CheckMate"));
                    infoScreen.addCommand(okCommand);
                    display.setCurrent(infoScreen);
                    break;

                case 3:
                    infoScreen.setTitleImage("Help", "/Help.png");
                    infoScreen.setText(" In each stage, there are 30 puzzles.\n You get 5 lives .\n In each check n mate puzzle, you have maximum 60 seconds to play your mind.\n\nKeys:\n1) To move the cursor, use arrow keys.\n2) To pick the piece, use OK/5 key.\n3) To place the piece on selected position, again press OK/5 key.");
                    infoScreen.addCommand(okCommand);
                    display.setCurrent(infoScreen);
                    break;

                case 4:
                    infoScreen.setTitleImage("About Us", "/AboutUS.png");
                    infoScreen.setText(" Copyright 2013. Example Studio Sample City, Sampleland.Division of Example Training, Sample City,Sampleland For more details please contact us at www.examplestudio.example. Check N Mate Version 1.0.0.");
                    infoScreen.addCommand(okCommand);
                    display.setCurrent(infoScreen);
                    break;

                // Opens the settings list, and resetAnimation restarts the menu animation for the
                // new list.
                case 5:
                    menuState = 1;
                    updateMenu();
                    System.out.println("settings ke andar");
                    menu.resetAnimation();
                    display.setCurrent(menu);
                    break;

                case 6:
                    infoScreen.setTitleImage("Disclaimer", "/Disclaimer.png");
                    infoScreen.setText("By running this application, you do acknowledge that you have read and accepted this disclaimer. Developed with the sole aim to entertain, our gaming applications are exclusively inventive and creative endeavors of ours. Any resemblance with our applications should be considered as merely coincidental and unintentional.");
                    infoScreen.addCommand(okCommand);
                    display.setCurrent(infoScreen);
                    break;
                }
                break;

            // In settings, the chosen row decides which stored value is shown as preselected. The
            // list is rebuilt for state 2 first, because removeItem inside updateMenu can move the
            // selection, and only then is selectedIndex set.
            case 1:
                try
                {
                    soundSetting = menu.getSelectedIndex();
                    int settingIndex;
                    if(soundSetting == 0)
                    {
                        settingIndex = RecordStoreHelper.readThirdInt("CheckMate");
                        menu.setTitle("Sound");
                    } else
                    {
                        settingIndex = RecordStoreHelper.readFourthInt("CheckMate");
                        menu.setTitle("Vibration");
                    }
                    menuState = 2;
                    updateMenu();
                    System.out.println("setselected index");
                    // For example, a stored value of 1 highlights Off, the second row.
                    menu.selectedIndex = (byte) settingIndex;
                    menu.resetAnimation();
                    display.setCurrent(menu);
                }
                catch(Exception e) { }
                break;

            // Writes the chosen on/off row to record three for Sound or record four otherwise,
            // then returns to the settings list.
            case 2:
                int index = menu.getSelectedIndex();
                if(soundSetting == 0)
                    RecordStoreHelper.setRecordThree("CheckMate", index);
                else
                    RecordStoreHelper.setRecordFour("CheckMate", index);
                menuState = 1;
                updateMenu();
                display.setCurrent(menu);
                break;
            }
        // The state 1 test comes first, so a Back from state 2 moves to state 1 and stops there.
        // With the tests in the other order, the same press would fall through to the main menu.
        if(command == backCommand)
        {
            if(menuState == 1)
            {
                menuState = 0;
                updateMenu();
                display.setCurrent(menu);
            }
            if(menuState == 2)
            {
                menuState = 1;
                updateMenu();
                display.setCurrent(menu);
            }
        }
    }

    /**
     * Plays tune 1 to 5 only when the stored sound value is 0 (On). It first stops the other four
     * players so that only one tune sounds. If the chosen player is already started it returns;
     * otherwise it closes that player and creates a new one from the resource, so playback starts
     * from the beginning. Tunes 1 and 5 loop without end (loop count -1), while 2, 3 and 4 play
     * once. Any Throwable is swallowed.
     */
    public void playSound(int number)
    {
        try
        {
            System.out.println("play sound");
            if(RecordStoreHelper.readThirdInt("CheckMate") == 0)
            {
                System.out.println("w=====1111====" + number);
                switch(number)
                {
                case 1:
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    if(bogeyPlayer == null)
                        bogeyPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/Bogey2.mid"), "audio/midi");
                    if(bogeyPlayer.getState() == Player.STARTED)
                    {
                        return;
                    } else
                    {
                        bogeyPlayer.close();
                        bogeyPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/Bogey2.mid"), "audio/midi");
                        bogeyPlayer.setLoopCount(-1);
                        bogeyPlayer.start();
                        break;
                    }

                case 2:
                    stopSound(1);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    if(stagePlayer == null)
                        stagePlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/Stage.mid"), "audio/midi");
                    if(stagePlayer.getState() == Player.STARTED)
                    {
                        return;
                    } else
                    {
                        stagePlayer.close();
                        stagePlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/Stage.mid"), "audio/midi");
                        stagePlayer.start();
                        break;
                    }

                case 3:
                    stopSound(1);
                    stopSound(2);
                    stopSound(4);
                    stopSound(5);
                    if(gameOverPlayer == null)
                        gameOverPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/GameOver.mid"), "audio/midi");
                    if(gameOverPlayer.getState() == Player.STARTED)
                    {
                        return;
                    } else
                    {
                        gameOverPlayer.close();
                        gameOverPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/GameOver.mid"), "audio/midi");
                        gameOverPlayer.start();
                        break;
                    }

                case 4:
                    stopSound(1);
                    stopSound(2);
                    stopSound(3);
                    stopSound(5);
                    if(puzzlePlayer == null)
                        puzzlePlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/puzzle.mid"), "audio/midi");
                    if(puzzlePlayer.getState() == Player.STARTED)
                    {
                        return;
                    } else
                    {
                        puzzlePlayer.close();
                        puzzlePlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/puzzle.mid"), "audio/midi");
                        puzzlePlayer.start();
                        break;
                    }

                case 5:
                    stopSound(1);
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    if(warnPlayer == null)
                        warnPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/warn.mid"), "audio/midi");
                    if(warnPlayer.getState() == Player.STARTED)
                    {
                        return;
                    } else
                    {
                        warnPlayer.close();
                        warnPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/warn.mid"), "audio/midi");
                        warnPlayer.setLoopCount(-1);
                        warnPlayer.start();
                        break;
                    }
                }
            }
        }
        catch(Throwable t) { }
    }

    /**
     * Stops, deallocates and closes the player for the given number, then sets its field to null
     * so the next playSound builds a new one. An unknown number or an absent player does nothing,
     * and exceptions are swallowed.
     */
    public void stopSound(int number)
    {
        try
        {
            switch(number)
            {
            case 1:
                if(bogeyPlayer != null)
                {
                    bogeyPlayer.stop();
                    bogeyPlayer.deallocate();
                    bogeyPlayer.close();
                    bogeyPlayer = null;
                    System.gc();
                }
                break;

            case 2:
                if(stagePlayer != null)
                {
                    stagePlayer.stop();
                    stagePlayer.deallocate();
                    stagePlayer.close();
                    stagePlayer = null;
                    System.gc();
                }
                break;

            case 3:
                if(gameOverPlayer != null)
                {
                    gameOverPlayer.stop();
                    gameOverPlayer.deallocate();
                    gameOverPlayer.close();
                    gameOverPlayer = null;
                    System.gc();
                }
                break;

            case 4:
                if(puzzlePlayer != null)
                {
                    puzzlePlayer.stop();
                    puzzlePlayer.deallocate();
                    puzzlePlayer.close();
                    puzzlePlayer = null;
                    System.gc();
                }
                break;

            case 5:
                if(warnPlayer != null)
                {
                    warnPlayer.stop();
                    warnPlayer.deallocate();
                    warnPlayer.close();
                    warnPlayer = null;
                    System.gc();
                }
                break;
            }
        }
        catch(Exception e) { }
    }

    /**
     * These static methods take the MIDlet instance and read or write its private image, command
     * and started fields.
     */
    static Image getBackImage(CheckNMate midlet)
    {
        return midlet.backImage;
    }

    static Image setBackImage(CheckNMate midlet, Image image)
    {
        return midlet.backImage = image;
    }

    static Image getFrameImage(CheckNMate midlet)
    {
        return midlet.frameImage;
    }

    static Image setFrameImage(CheckNMate midlet, Image image)
    {
        return midlet.frameImage = image;
    }

    static Command getStartCommand(CheckNMate midlet)
    {
        return midlet.startCommand;
    }

    static Command getExitCommand(CheckNMate midlet)
    {
        return midlet.exitCommand;
    }

    static Command getMenuCommand(CheckNMate midlet)
    {
        return midlet.menuCommand;
    }

    static boolean isStarted(CheckNMate midlet)
    {
        return midlet.started;
    }

    static boolean setStarted(CheckNMate midlet, boolean value)
    {
        return midlet.started = true;
    }

    static Command getOkCommand(CheckNMate midlet)
    {
        return midlet.okCommand;
    }

    private Image backImage ;
    private Image frameImage ;
}
