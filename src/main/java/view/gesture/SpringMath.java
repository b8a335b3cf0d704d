/*
 * Holds spring stiffness and damping derived from a damping ratio and a response time, and
 * advances velocity by one explicit Euler step.
 */
package view.gesture;

public class SpringMath {

    private final double stiffnessSq;

    private final double dampingFactor;

    public SpringMath(float dampingRatio, float response) {
        // Example: ratio 1 and response 0.4 give stiffness (2π/0.4)² ≈ 246.7 and damping 4π/0.4 ≈
        // 31.4.
        stiffnessSq = Math.pow((Math.PI * 2) / response, 2);
        dampingFactor = (4 * Math.PI * dampingRatio) / response;
    }

    // Returns the velocity after one integration step of the damped spring
    public double computeStep(double startVelocity, float timeStep,
                              double endValue, double startValue) {
        // Example: velocity 0, step 0.016, distance 100 and stiffness 246.7 give about 394.8.
        return startVelocity * (1.0 - dampingFactor * timeStep)
                + (float) (stiffnessSq * (endValue - startValue) * timeStep);
    }

}
