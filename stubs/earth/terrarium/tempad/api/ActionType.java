// Stand-in for Tempad's action type: whether an operation takes effect.
package earth.terrarium.tempad.api;

public enum ActionType {
  Execute
}
