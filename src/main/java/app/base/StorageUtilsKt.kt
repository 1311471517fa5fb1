/*
 * Finds a filesystem path for a storage volume whose removable flag matches the request, by
 * calling the hidden StorageManager.getVolumeList through reflection and reading getPath and
 * isRemovable from each StorageVolume. If reflection fails or no volume matches, it falls back to
 * the primary external storage directory.
 */
package app.base

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import java.lang.reflect.Array
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

fun getStoragePath(context: Context, isRemovable: Boolean): String {
    val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

    try {
        val storageVolumes: Class<*> = Class.forName("android.os.storage.StorageVolume")
        // Each reflective lookup can throw NoSuchMethodException or ClassNotFoundException, caught
        // below so the fallback path is used.
        val getVolumeList: Method = storageManager.javaClass.getMethod("getVolumeList")
        val getPath: Method = storageVolumes.getMethod("getPath")
        val isRemovableMethod: Method = storageVolumes.getMethod("isRemovable")

        val storageVolumeList = getVolumeList.invoke(storageManager)
        // getVolumeList returns a Java array of unknown component type, so it is read through
        // java.lang.reflect.Array.
        val arrayLength = Array.getLength(storageVolumeList)

        for (i in 0 until arrayLength) {
            val storageVolumeElement = Array.get(storageVolumeList, i)
            val path = getPath.invoke(storageVolumeElement) as String
            val removable = isRemovableMethod.invoke(storageVolumeElement) as Boolean

            // Volumes are scanned in order and the first one whose removable flag equals the
            // argument wins.
            return if (isRemovable == removable) {
                return path
            } else {
                continue
            }
        }
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }

    return Environment.getExternalStorageDirectory().absolutePath
}
