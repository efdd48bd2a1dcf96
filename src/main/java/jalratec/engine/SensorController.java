/*
 * Base for sensor handlers. It keeps the given SensorManager for subclasses, which implement
 * sensorEventRun.
 */
package jalratec.engine;

import android.hardware.SensorManager;

public abstract class SensorController
{
	protected SensorManager sensorManager;

	public SensorController(SensorManager systemSensorManager)
	{
		sensorManager = systemSensorManager;
	}

	public abstract void sensorEventRun();
}
