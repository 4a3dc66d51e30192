import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStoreHelper {
   private static RecordStore recordStore = null;

   
   /* Record 1 = session time min
    * Record 2 = session time max
    * Record 3 = score
    * Record 4 = new record notification 
    * Record 5 = hasSavedGame
    * Record 6 = snake length
    * Record 7 = fruit eaten
    * Record 8 = girth
    * Record 9 = fruit placement
    * Record 10 = pellet placement
    * Record 11 = serialized blob
    * */   
   
   public static void initStore(final String rmsName) {
      try {
         /*open the record store*/
         recordStore = RecordStore.openRecordStore(rmsName, true);

         byte[] bytes = new byte[40];
         //if there are no records in our store write initial record
         if (recordStore.getNumRecords() == 0) { 
            writeRecord("0", 1, true); // min time
            writeRecord("0", 2, true); // max time
            writeRecord("0", 3, true); // score
            writeRecord("0", 4, true); // new record notification
            
            writeRecord("0", 5, true); // hasSavedGame
            writeRecord("0", 6, true); //snake length
            writeRecord("0", 7, true); //fruit eaten
            writeRecord("0", 8, true); //girth
            writeRecord("0", 9, true); //fruit placements
            writeRecord("0", 10, true); //pellet positions
            recordStore.addRecord(bytes, 0, bytes.length); //blob
            
           
            
         }
         recordStore.closeRecordStore();
      } catch (Exception e) {
      }
   }
   
   public static void updateRange(final String rmsName, int newTime, int timeMax)
   {
      try {

         //open the record store
         recordStore = RecordStore.openRecordStore(rmsName, true);

         /*get the current values to determine if they need to be over written*/
         int timeMinimum = Integer.parseInt(readRecord(1));

         if (newTime < timeMinimum){ //if there's a lower min time write it.
            writeRecord(String.valueOf(newTime), 1, false);
         }

         int timeMaximum = Integer.parseInt(readRecord(2));

         if (timeMax > timeMaximum) //if there's a max time write it.
         {
            writeRecord(String.valueOf(timeMax), 2, false);
         }

         recordStore.closeRecordStore();
      } catch (Exception e) {
      }
   }
   
   public static void setRecordThree(final String rmsName, int record_3)
   {
     try{
        //open the record store
        recordStore = RecordStore.openRecordStore(rmsName, true);
       writeRecord(String.valueOf(record_3), 3, false);
        recordStore.closeRecordStore(); //close the file.
        
     }catch(Exception e){
    
     }
   }
   
  public static void setRecordFour(final String rmsName, int record_4)
   {
     try{
        //open the record store
        recordStore = RecordStore.openRecordStore(rmsName, true);
         writeRecord(String.valueOf(record_4), 4, false);
        recordStore.closeRecordStore(); //close the file.
        
     }catch(Exception e){
    
     }   
   }
   
   
   
   private static String readRecord(int position) {
      String readContent = "";
      try {

         //fails early if the record does not exist
         recordStore.getRecordSize(position);
      
         byte[] recordBuffer = null;

         //grab the record byte for reading
         recordBuffer = recordStore.getRecord(position);

         //convert to a stream so we get a datainputstream to read
         ByteArrayInputStream bais = new ByteArrayInputStream(recordBuffer);

         DataInputStream dis = new DataInputStream(bais); //create our input stream
         readContent = dis.readUTF(); //place our string value in the read content
         dis.close(); //close input stream
         bais.close(); // close bytearrayinputstream
      } catch (Exception e) {
      }
      
      //return the content we read (empty string if reading fails)
      return readContent;
   }

   private static void writeRecord(String writeContent, int position, boolean addNewRecord) {
      try {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos); //create our output stream for RMS
            
         dos.writeUTF(writeContent); //add our string to output stream
            
         dos.flush(); //flush all the output steams
       
         byte[] byteBuffer = baos.toByteArray(); // convert writing to bytes to add to record
            
         if (addNewRecord) {
            //write a new record
            recordStore.addRecord(byteBuffer, 0, byteBuffer.length);
         } else {
            //change an existing value
            recordStore.setRecord(position, byteBuffer, 0, byteBuffer.length);
         }
         dos.flush(); 
         dos.close(); //close data ouput stream
         baos.close(); //close byte array output stream
      } catch (Exception e) {
      }
   }
   
   public static int readSecondInt(String rmsName)
   {   int retValue = -1;// value to return.
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() > 1)
        {
           String content = readRecord(2);
           recordStore.closeRecordStore();
           retValue = Integer.parseInt(content);
           
        }else{
            recordStore.closeRecordStore();
        }
      }catch (Exception e)
      {}
   return retValue;
   }
   
   public static int readThirdInt(String rmsName)
   {   int retValue = -1;// value to return.
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() > 0)
        {
           String content = readRecord(3);
           recordStore.closeRecordStore();
           retValue = Integer.parseInt(content);
           
        }else{
            recordStore.closeRecordStore();
        }
      }catch (Exception e)
      {}
   return retValue;
   }
   
   public static int readFourthInt(String rmsName)
   {   int retValue = -1;// value to return.
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() > 0)
        {
           String content = readRecord(4);
           recordStore.closeRecordStore();
           retValue = Integer.parseInt(content);
           
        }else{
            recordStore.closeRecordStore();
        }
      }catch (Exception e)
      {}
   return retValue;
   }
   
   public static void saveState(final String rmsName,int hasSavedGame, int snakeLength,  int fruitEaten,  int girth, int fruitPlacement, byte[] serializedBlob, int pelletPlacement)
   {
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true); 
        
        // write each in an individual record
        
        writeRecord(String.valueOf(hasSavedGame), 5, false);
        writeRecord(String.valueOf(snakeLength), 6, false);
        writeRecord(String.valueOf(fruitEaten), 7, false);
        writeRecord(String.valueOf(girth), 8, false);
        writeRecord(String.valueOf(fruitPlacement), 9, false);
        writeRecord(String.valueOf(pelletPlacement), 10, false);
        
        
        recordStore.setRecord(11, serializedBlob, 0, serializedBlob.length);
         
        
        //close the record store
        recordStore.closeRecordStore(); //close the file.
        
     }catch(Exception e){
    
     }
   
   }
   
   public static int[] loadValues(final String rmsName)
   {
      int[] ugp = new int[6];
      
      try 
     {
         recordStore = RecordStore.openRecordStore(rmsName, true);
         
         ugp[0] = Integer.parseInt(readRecord(5)); // hasSavedGame
         
         if(ugp[0] == 0)
         {
            //no saved game
            recordStore.closeRecordStore();
            return null;
         }else{
            //saved game return the values and load small value info.
            for(int i = 6; i <= 10; i++)
            {
               int j = i-5;
               ugp[j] = Integer.parseInt(readRecord(i));
            }
            recordStore.closeRecordStore();
            
            return ugp;
         }   
      }catch(Exception e){}
   
   
      return null;
      
   }
   
   public static byte[] loadBlob(final String rmsName)
   {
      //open record store
      //return the blob in record 11
      try
      {
         recordStore = RecordStore.openRecordStore(rmsName, true);
         
         if (recordStore.getNumRecords() > 10)
         {
            byte[] blob = recordStore.getRecord(11);
            recordStore.closeRecordStore();
            return blob;
         }else{
            recordStore.closeRecordStore();
            return null;
         }                 
      }catch(Exception e){}
      
      return null;
   
   }
   
   public static void resetState(final String rmsName)
   {
      byte[] bytes = new byte[40];
      try{
        recordStore = RecordStore.openRecordStore(rmsName, true); 
        
        // write each in an individual record
        
        writeRecord("0", 5, false);
        writeRecord("0", 6, false);
        writeRecord("0", 7, false);
        writeRecord("0", 8, false);
        writeRecord("0", 9, false);
        writeRecord("0", 10, false);
        
        
        recordStore.setRecord(11, bytes, 0, bytes.length);
         
        
        //close the record store
        recordStore.closeRecordStore(); //close the file.
      }catch(Exception e){
    
      }
    }
   
   
}
