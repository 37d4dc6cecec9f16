// Stand-in for the host IDE's DeployException.
package oracle.jdeveloper.deploy;

public class DeployException extends Exception {
  public DeployException(String message) {
    super(message);
  }
}
