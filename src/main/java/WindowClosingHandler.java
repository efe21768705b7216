/*
 * Ends the whole program when the user closes the frame, after hiding and disposing it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingHandler extends WindowAdapter
{
  private final Suido frame;

  WindowClosingHandler(Suido frame)
  {
    this.frame = frame;
  }

  public void windowClosing(WindowEvent event)
  {
    frame.setVisible(false);
    frame.dispose();
    System.exit(0);
  }

}
