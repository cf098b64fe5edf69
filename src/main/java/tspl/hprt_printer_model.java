/*
 * Wraps native routines that look up a printer model's driver and model IDs by name, and read a
 * model property by ID or by name into a byte buffer. Each public method replaces null output
 * arrays with local one-element arrays so the native code always has somewhere to write, calls its
 * native counterpart, and returns that call's code. A result of -999 means the call threw and the
 * exception was logged. The static block loads the native library when the class loads, before any
 * native method can run.
 */
package tspl;

public class hprt_printer_model
{
 /**
  * Default size in bytes of the property buffer used when the caller passes null; the buffer's
  * length is passed to native code as its capacity.
  */
 int bufferSize = 500 ;

 public native int hprt_printer_model_get_info_by_name_wrap(String modelName,
                int[] driverid, 	//打印机驱动ID
                 int[]  modelid//打印机类型ID
                ) ;

  public   native int  hprt_printer_model_id_get_property_wrap(int  modelId,	//型号ID
        int  propERTY,	//库存信息ID
        int   [] status,	//状态信息
        byte []   buffer ,	//返回库存信息缓冲区
        int   EnableDownloadPCIncl,//以字节为单位分配缓冲区长度
        int   [] actualSize//缓存当前的字节数
                );

    public   native int  hprt_printer_model_name_get_property_wrap(
        String  modelName,		   //型号的名称
        int  propERTY,		//库存信息ID
        int   [] status,		//状态信息
        byte [] buffer ,		//返回库存信息缓冲区
        int   EnableDownloadPCIncl,	//以字节为单位分配缓冲区长度
        int  []  actualSize//缓存当前的字节数
        );


    public int hprt_printer_model_get_info_by_name ( String modelName, int [] driverid, int [] modelid)
    {
        // Remains -999 only if an exception occurs before or during the native call.
        int ret = -999 ;

        try{
            // Substituted arrays are local, so the caller receives no IDs through them.
            if ( driverid == null ) driverid = new int [ 1 ];
            if ( modelid == null ) modelid = new int [ 1 ];

            ret = hprt_printer_model_get_info_by_name_wrap( modelName, driverid , modelid) ;

        }catch(Exception e )
        {
            android.util.Log.d("HPRTAndroidSDK", "hprt_printer_model --> hprt_printer_model_get_info_by_name "+e.getMessage() );


        }


        return ret ;
    }


    public int hprt_printer_model_id_get_property ( int modelid, int property , int [] status , byte  [] val , int [] actualSize )
    {
        int ret = -999 ;

        try{
            // A substituted buffer is local, so the property value cannot reach the caller; pass a
            // buffer to receive it.
            if ( val == null ) val = new byte [ bufferSize ];

            // Receives the byte count the native call reports; for example, 12 means val[0]
            // through val[11] hold the value.
            int [] EnableDownloadPCIncl = new int [ 1 ];

            if ( status == null ) status = new int [ 1 ];

            ret = hprt_printer_model_id_get_property_wrap( modelid, property, status, val, val.length, EnableDownloadPCIncl ) ;
            // The count is copied out only when the caller supplied a non-empty array.
            if ( actualSize != null && actualSize.length > 0 ) actualSize[0] = EnableDownloadPCIncl[0];

            if ( ret > 0 )
            {
                byte [] b = new byte [EnableDownloadPCIncl[0] ] ;
                for ( int i = 0 ; i < b.length ; i ++)
                {
                    b[i]= val [i]  ;

                }
            }
        }catch(Exception e )
        {
            android.util.Log.d("HPRTAndroidSDK", "hprt_printer_model --> hprt_printer_model_id_get_property "+e.getMessage() );

        }

        return ret ;
    }



    public int hprt_printer_model_name_get_property ( String modelName, int property , int [] status , byte  [] val )
    {
        int ret = -999 ;

        try{
            if ( val == null ) val = new byte [ bufferSize ];

            int [] EnableDownloadPCIncl = new int [ 1 ];

            if ( status == null ) status = new int [ 1 ];

            // Unlike the ID-based variant, this method gives the caller no byte count.
            ret = hprt_printer_model_name_get_property_wrap( modelName, property, status, val, val.length, EnableDownloadPCIncl ) ;

            if ( ret == 0 )
            {
                byte [] b = new byte [EnableDownloadPCIncl[0] ] ;
                for ( int i = 0 ; i < b.length ; i ++)
                {
                    b[i]= val [i]  ;
                }
            }

        }catch(Exception e )
        {
            android.util.Log.d("HPRTAndroidSDK", "hprt_printer_model --> hprt_printer_model_name_get_property "+e.getMessage() );


        }

        return ret ;
    }


    static {
        // Runs once when the class loads; if the library is missing, the UnsatisfiedLinkError
        // propagates and the class cannot be used.
        System.loadLibrary("hprt_printer_model") ;
    }

}
