package support;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/** Runs code on the event thread, finds components and waits for the program's results. */
public final class Gui {

    /*
     * MouseEvent's class initializer takes the AWT lock. Run first by a test on the event thread
     * while the X toolkit thread holds that lock and waits for the class, for the crossing event
     * of a window that opened under the pointer, it deadlocks: so it runs before any window.
     */
    static {
        try {
            Class.forName("java.awt.event.MouseEvent");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Gui() {
    }

    /** Runs the call on the event dispatch thread and returns its result. */
    public static <T> T onEdt(Callable<T> call) {
        // Must not be called on the event thread itself, because invokeAndWait refuses that with
        // an Error.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The failure is kept apart from the result, so a call that returns null still returns
        // null instead of failing.
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    public static void onEdt(Runnable run) {
        onEdt(() -> {
            run.run();
            return null;
        });
    }

    /** Waits up to 20 seconds for the condition. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The condition runs on the calling thread and is checked before the deadline. One that
        // already holds returns at once. A timeout can overshoot by up to one 50 ms sleep plus one
        // check.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep(50);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The first component of the type under root (root included) that matches, or null. */
    public static <T> T find(Component root, Class<T> type, Predicate<T> match) {
        // The search is depth-first, with each parent before its children, so the first match is
        // the one nearest root in that order.
        List<T> all = findAll(root, type);
        return all.stream().filter(match).findFirst().orElse(null);
    }

    public static <T> List<T> findAll(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, type, found);
            }
        }
    }

    /** Clicks the button with this text under root on the event thread. */
    public static void click(Component root, String text) {
        // If no button has the text, find gives null. The resulting exception reaches the test as
        // an AssertionError through onEdt.
        onEdt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())).doClick());
    }

    /**
     * Keeps the ten threads of SwingWorker's pool busy until the returned latch is counted down,
     * so that a worker the program starts meanwhile has not run yet.
     */
    public static CountDownLatch holdSwingWorkers() {
        // Returns only after all ten workers have counted down, so every pool thread is blocked on
        // release. Counting release down lets all ten finish.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch busy = new CountDownLatch(10);
        for (int i = 0; i < 10; i++) {
            new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() throws InterruptedException {
                    busy.countDown();
                    release.await();
                    return null;
                }
            }.execute();
        }
        try {
            busy.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return release;
    }

    /** The class loaded anew by a loader that finds none of its resources whose names end so. */
    public static Class<?> withoutResource(Class<?> type, String ending) {
        URL classes = type.getProtectionDomain().getCodeSource().getLocation();
        // The platform loader is the parent, so the class is not delegated to the application
        // loader. It comes back as a different Class, and its resources ending in ending resolve
        // to null; for example, ".gif" makes every icon load fail.
        ClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader()) {
            @Override
            public URL findResource(String name) {
                return name.endsWith(ending) ? null : super.findResource(name);
            }
        };
        try {
            return loader.loadClass(type.getName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the panel in a frame of its own, as the panel's main does. */
    public static <T extends Component> T show(Callable<T> panel) {
        return onEdt(() -> {
            T shown = panel.call();
            JFrame frame = new JFrame(shown.getClass().getSimpleName());
            frame.add(shown);
            // A fixed 900x600 size keeps layout-dependent coordinates the same from run to run.
            // The frame is never disposed.
            frame.setSize(900, 600);
            frame.setVisible(true);
            return shown;
        });
    }

    /** The showing frame with this title, once there is one. */
    public static JFrame frame(String title) {
        AtomicReference<JFrame> found = new AtomicReference<>();
        waitUntil("the frame " + title, () -> {
            // If several showing frames share the title, the last one found wins. A frame that is
            // not a JFrame fails the cast.
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && title.equals(f.getTitle())) {
                    found.set((JFrame) f);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Lines the stand-in browser has logged so far. */
    public static List<String> browserLog() {
        // BROWSER_LOG must be set. A log file that does not exist yet counts as empty.
        Path log = Path.of(System.getenv("BROWSER_LOG"));
        try {
            return Files.exists(log) ? Files.readAllLines(log) : new ArrayList<>();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the stand-in browser logged the addresses after the first skip lines. */
    public static void waitForBrowser(int skip, String... addresses) {
        List<String> expected = List.of(addresses);
        waitUntil("the browser to get " + expected + ", log: " + browserLog(), () -> {
            List<String> log = browserLog();
            return log.size() >= skip + expected.size()
                    && log.subList(skip, skip + expected.size()).equals(expected);
        });
    }

    /** Right-clicks the middle of the component with the real mouse, as a user would. */
    public static void rightClick(JComponent c) {
        Point at = onEdt(() -> {
            // Aims at the middle of the visible part, so a component that is partly scrolled away
            // is still hit. Screen coordinates are read on the event thread.
            Point p = c.getLocationOnScreen();
            Rectangle visible = c.getVisibleRect();
            p.translate(visible.x + visible.width / 2, visible.y + visible.height / 2);
            return p;
        });
        try {
            Robot robot = new Robot();
            robot.mouseMove(at.x, at.y);
            robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
            // waitForIdle lets the press and release be dispatched before the call returns.
            robot.waitForIdle();
        } catch (AWTException e) {
            throw new AssertionError(e);
        }
    }

    /** A private field of the program's object, read as the test's view of its component. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses. T is
            // unchecked, so a wrong type fails at the caller's cast.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
